/*
 * Maps each intent straight to a label: Show publishes Loading and Hide publishes Idle. State is
 * never read and, with a Nothing message type, never changes.
 */
package loyaltycard

import executor.BaseExecutor

class LoyaltyCardExecutor : BaseExecutor<PromotionDetailsOverviewIntent, Nothing, LoyaltyState, Nothing, PromotionDetailsOverviewAction>() {
    override fun executeIntent(intent: PromotionDetailsOverviewIntent, getState: () -> LoyaltyState) {
        when (intent) {
            is PromotionDetailsOverviewIntent.Show -> {
                publish(PromotionDetailsOverviewAction.Loading)
            }
            is PromotionDetailsOverviewIntent.Hide -> {
                publish(PromotionDetailsOverviewAction.Idle)
            }
        }
    }
}

/*
 * Applies each executor result by copying the state with exactly one field changed;
 * LanguageChanged stores only the locale's language code.
 */
package promotion.dashboard

import com.arkivanov.mvikotlin.core.store.Reducer

class PromotionDashboardReducer : Reducer<PromotionDashboardState, PromotionResult> {

    override fun PromotionDashboardState.reduce(msg: PromotionResult): PromotionDashboardState {
        return when (msg) {
            is PromotionResult.ScrollPositionChanged -> copy(promotionScrollPosition = msg.position)
            is PromotionResult.LanguageChanged -> copy(language = msg.locale.language)
            is PromotionResult.PromotionsLoaded -> copy(promotions = msg.promotions)
        }
    }
}

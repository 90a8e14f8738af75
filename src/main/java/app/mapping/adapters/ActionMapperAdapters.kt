/*
 * Wraps a LoyaltyCardIntent or a PromotionDetailsRib.Attempts as a StateSource whose state maps it
 * to a CardAction: a submitted card number becomes CardNumberInput, and an attempts selection
 * becomes a DateRange over its start and end.
 */
package app.mapping.adapters

import app.cardselection.CardAction
import cardlist.ui.PromotionDetailsRib
import app.loyalty.card3.LoyaltyCardComponent
import state.StateSource

object ActionMapperAdapters {

    fun LoyaltyCardComponent.LoyaltyCardIntent.asActionAdapter(): StateSource =
        ActionSourceAdapter(this)

    fun PromotionDetailsRib.Attempts.asChildAdapter(): StateSource =
        ChildSourceAdapter(this)

    private class ActionSourceAdapter(
        private val intent: LoyaltyCardComponent.LoyaltyCardIntent
    ) : StateSource {
        // Computed on each read. The when has no else, so the compiler requires its one branch to
        // cover every intent subtype.
        override val state: Any
            get() = when (intent) {
                is LoyaltyCardComponent.LoyaltyCardIntent.SubmitCardNumber ->
                    CardAction.CardNumberInput(intent.cardNumber)
            }
    }

    private class ChildSourceAdapter(
        private val intent: PromotionDetailsRib.Attempts
    ) : StateSource {
        override val state: Any
            get() = when (intent) {
                is PromotionDetailsRib.Attempts.AttemptsSelection ->
                    CardAction.DateRange(intent.start, intent.end)
            }
    }
}

/*
 * Defines the labels the loyalty-card executor publishes. There is one for each intent except
 * ResultIntent, which publishes ClearAction instead.
 */
package app.melritix

import state.StateHolder

sealed interface LoyaltyCardAction : StateHolder {

    object DismissAction : LoyaltyCardAction

    object RetryAction : LoyaltyCardAction

    object CloseAction : LoyaltyCardAction

    object ClearAction : LoyaltyCardAction

    /**
     * Carries the same values as SubmitIntent, with isSaveCard stored as saveCard.
     */
    class SubmitAction(
        val phoneNumber: String,
        val cardNumber: String,
        val saveCard: Boolean,
    ) : LoyaltyCardAction

    object ConfirmAction : LoyaltyCardAction

    class SelectCardAction(
        val cardNumber: String,
        val phoneNumber: String,
    ) : LoyaltyCardAction

    object ScanAction : LoyaltyCardAction
}

/*
 * Lists the inputs accepted by the loyalty-card store. The executor maps each one to the action of
 * the same name, except ResultIntent.
 */
package app.melritix

sealed interface LoyaltyCardIntent {

    object DismissIntent : LoyaltyCardIntent

    object RetryIntent : LoyaltyCardIntent

    object CloseIntent : LoyaltyCardIntent

    object ClearIntent : LoyaltyCardIntent

    class SubmitIntent(
        val phoneNumber: String,
        val cardNumber: String,
        val isSaveCard: Boolean,
    ) : LoyaltyCardIntent

    object ConfirmIntent : LoyaltyCardIntent

    class SelectCardIntent(
        val cardNumber: String,
        val phoneNumber: String,
    ) : LoyaltyCardIntent

    object ScanIntent : LoyaltyCardIntent

    /**
     * result is passed unchanged to the input producer after a ClearAction is published.
     */
    class ResultIntent(
        val result: String,
    ) : LoyaltyCardIntent
}

/*
 * Lists the intents the bank-card store accepts; only AddCardIntent carries data, the five form
 * fields that CardIntentHandler copies into FormState.
 */
package feature.bankcard.add

sealed interface CardIntent {
    object CancelIntent : CardIntent

    object SubmitIntent : CardIntent

    object ResetIntent : CardIntent

    class AddCardIntent(
        val cardNumber: String,
        val expirationDate: String,
        val phoneNumber: String,
        val saveCard: Boolean,
        val title: String,
    ) : CardIntent
}

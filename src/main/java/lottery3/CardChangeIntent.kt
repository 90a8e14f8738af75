/*
 * UI intents; SubmitCardNumber carries a card number for the executor to publish.
 */
package lottery3

sealed interface CardChangeIntent {
    class SubmitCardNumber(val cardNumber: String) : CardChangeIntent
}

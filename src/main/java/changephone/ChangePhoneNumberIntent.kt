/*
 * Inputs to the phone-number store: cancel, retry, dismiss, submit a code, verify a number for a
 * card, or change a card's number from an old one to a new one.
 */
package changephone

sealed interface ChangePhoneNumberIntent {
    object Cancel : ChangePhoneNumberIntent
    object Retry : ChangePhoneNumberIntent
    object Dismiss: ChangePhoneNumberIntent
    class SubmitPhoneNumberChange(
        val cardNumber: String,
        val oldPhoneNumber: String,
        val newPhoneNumber: String,
    ) : ChangePhoneNumberIntent
    class SubmitCode(val code: String): ChangePhoneNumberIntent
    class VerifyPhoneNumber(
        val cardNumber: String,
        val phoneNumber: String
    ) : ChangePhoneNumberIntent
}

/*
 * User actions sent to the phone input store, which turns some straight into effects and uses the
 * rest to edit or submit the number.
 */
package app.melnevex.phone

sealed interface PhoneInputIntent {
    object ConfirmIntent : PhoneInputIntent

    object CancelIntent : PhoneInputIntent

    class ShowWebPageIntent(val tag: String) : PhoneInputIntent

    class PhoneNumberEnteredIntent(val phoneNumber: String) : PhoneInputIntent

    object RetryIntent : PhoneInputIntent
}

/*
 * Intents the executor handles: typed number, back press and submit.
 */
package app.changephone4

interface ChangePhoneNumberIntent {
    class PhoneNumberChanged(val phoneNumber: String) : ChangePhoneNumberIntent

    object Back : ChangePhoneNumberIntent

    object Submit : ChangePhoneNumberIntent
}

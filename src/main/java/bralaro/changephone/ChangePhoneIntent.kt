/*
 * User inputs from the change-phone screen; the executor maps each one to a message or an action.
 */
package bralaro.changephone

sealed interface ChangePhoneIntent {
    class PhoneNumberEntered(val phoneNumber: String) : ChangePhoneIntent
    object ClearPhoneNumber : ChangePhoneIntent
    object RequestCode : ChangePhoneIntent
    class TagSelected(val tag: String) : ChangePhoneIntent
    object SubmitPhoneNumber : ChangePhoneIntent
}

/*
 * User inputs handled by the executor. Only PhoneNumberEntered changes state, and SendPhoneNumber
 * starts the save request.
 */
package app.bralaro.phoneinput

sealed interface PhoneInputIntent {

    class PhoneNumberEntered(val phoneNumber: String) : PhoneInputIntent

    object ConfirmClicked : PhoneInputIntent

    object CancelClicked : PhoneInputIntent

    class TagSelected(val tag: String) : PhoneInputIntent

    object SendPhoneNumber : PhoneInputIntent
}

/*
 * Messages the store dispatches to the reducer: three replace the request status, and one carries
 * the edited number with its completeness flag.
 */
package app.melnevex.phone

sealed interface PhoneInputMessage {
    object ShowSuccessMessage : PhoneInputMessage

    object ShowFailureMessage : PhoneInputMessage

    object ShowLoadingMessage : PhoneInputMessage

    class PhoneNumberChangedMessage(val phoneNumber: String, val isFilled: Boolean) : PhoneInputMessage
}

/*
 * Inputs the phone input executor accepts: screen and button events, raw number edits that may be
 * null, and web page tags.
 */
package phoneinput

sealed interface PhoneInputIntent {
    object RefreshIntent : PhoneInputIntent

    object ResetIntent : PhoneInputIntent

    object ContinueIntent : PhoneInputIntent

    object SubmitIntent : PhoneInputIntent

    data class PhoneNumberChanged(val phoneNumber: String?) : PhoneInputIntent

    data class OpenWebPageOverlay(val tag: String) : PhoneInputIntent
}

/*
 * Lists the inputs the phone input store accepts: countdown ticks with the elapsed time, number
 * edits, clicks on back, submit, resend, close and help, and requests to open a web page by tag.
 */
package app.phoneverify

sealed interface CardCreatePhoneInputIntent {

    class CountdownTick(val timeSpentMillis: Long) : CardCreatePhoneInputIntent

    data class PhoneNumberChanged(val phoneNumber: String?) : CardCreatePhoneInputIntent

    object ClickBack : CardCreatePhoneInputIntent

    object ClickSubmit : CardCreatePhoneInputIntent

    object ClickResend : CardCreatePhoneInputIntent

    object ClickClose : CardCreatePhoneInputIntent

    object ClickHelp : CardCreatePhoneInputIntent

    data class OpenWebPageOverlay(val tag: String) : CardCreatePhoneInputIntent
}

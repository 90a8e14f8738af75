/*
 * Lists every input the OTP store accepts: timer ticks, resend taps, code entry, incoming SMS text
 * and dismissal.
 */
package app.loyalty.enrol

sealed interface ChangePhoneNumberOtpIntent {
    class TimeElapsed(val elapsedMillis: Long) : ChangePhoneNumberOtpIntent
    object ResendClicked : ChangePhoneNumberOtpIntent
    class CodeEntered(val code: String?) : ChangePhoneNumberOtpIntent
    class SmsReceived(val smsMessage: String) : ChangePhoneNumberOtpIntent
    object Dismissed : ChangePhoneNumberOtpIntent
}

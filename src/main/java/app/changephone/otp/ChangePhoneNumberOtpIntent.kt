/*
 * Lists the events the OTP store accepts: code entry, a received SMS, retry and close.
 */
package app.changephone.otp

sealed interface ChangePhoneNumberOtpIntent {
    class OtpCodeInput(val code: String?) : ChangePhoneNumberOtpIntent
    class SmsReceived(val smsMessage: String) : ChangePhoneNumberOtpIntent
    object Retry : ChangePhoneNumberOtpIntent
    object Close : ChangePhoneNumberOtpIntent
}

/*
 * The intents the OTP screen sends to its store: code edits, received SMS text, and resend and
 * change-status clicks.
 */
package app.norvitec

sealed interface SolneVikOtpInputIntent {

    // OTP CODE
    class OtpCodeChanged(val otpCode: String?) : SolneVikOtpInputIntent
    class SmsReceived(val smsMessage: String) : SolneVikOtpInputIntent
    object ResendCodeClick : SolneVikOtpInputIntent
    object ChangeStatusClick : SolneVikOtpInputIntent
}

/*
 * The events the OTP store accepts: submit and close clicks, countdown time ticks, edits of the
 * typed code (which may be null) and received SMS text.
 */
package app.norvitec.verification

sealed interface CardCreateOtpCodeInputIntent {

    object SubmitClick : CardCreateOtpCodeInputIntent

    object CloseClick : CardCreateOtpCodeInputIntent

    class TimeUpdated(
        val timeMillis: Long,
    ) : CardCreateOtpCodeInputIntent

    class OtpCodeChanged(
        val otpCode: String?,
    ) : CardCreateOtpCodeInputIntent

    class SmsReceived(
        val smsMessage: String,
    ) : CardCreateOtpCodeInputIntent
}

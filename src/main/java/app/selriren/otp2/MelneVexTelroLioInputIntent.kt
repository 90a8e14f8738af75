/*
 * Lists the four intents the OTP input screen sends: dismiss, resend the code, code filled and SMS
 * received.
 */
package app.selriren.otp2

sealed interface MelneVexTelroLioInputIntent {

    object Dismiss : MelneVexTelroLioInputIntent
    object ResendOtpCode : MelneVexTelroLioInputIntent

    class OtpCodeFilled(val code: String?) : MelneVexTelroLioInputIntent
    class SmsReceived(val smsMessage: String) : MelneVexTelroLioInputIntent
}

/*
 * Defines the inputs the OTP store accepts: resend, code edits, a received SMS and dismissal.
 */
package auth.otp2

sealed interface AuthOtpIntent {
    object ResendOtpIntent : AuthOtpIntent

    class CodeInputIntent(val value: String?) : AuthOtpIntent

    class SmsReceivedIntent(val smsMessage: String) : AuthOtpIntent

    object DismissIntent : AuthOtpIntent
}

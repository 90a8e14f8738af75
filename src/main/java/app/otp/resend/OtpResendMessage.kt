/*
 * The login and resend steps each have a started, succeeded and failed object that carries
 * nothing; the classes carry data: time spent, the countdown's finished flag and text, the code
 * with its filled flag, and the send count.
 */
package app.otp.resend

/** The recovery code page's store messages, from [OtpVerifyStore] to [OtpResendReducer]. */
sealed interface OtpResendMessage {
    object LoginStarted : OtpResendMessage
    object LoginSucceeded : OtpResendMessage
    object LoginFailed : OtpResendMessage
    object ResendStarted : OtpResendMessage
    object ResendSucceeded : OtpResendMessage
    object ResendFailed : OtpResendMessage
    class TimeSpentUpdated(val timeSpent: Long) : OtpResendMessage
    object ScreenSent : OtpResendMessage
    class CodeExpirationTicked(val isFinished: Boolean, val time: String?) : OtpResendMessage
    class OtpCodeChanged(val otpCode: String?, val isFilled: Boolean) : OtpResendMessage
    class SendOtpCountChanged(val count: Int) : OtpResendMessage
}

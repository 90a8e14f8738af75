package app.norvitec.verification

/** What the OTP executor hands its reducer; each one changes one part of the screen state. */
sealed interface OtpMessage {
    object AnalyticsSent : OtpMessage
    object ConfirmLoading : OtpMessage
    object ConfirmFailed : OtpMessage
    object ConfirmSucceeded : OtpMessage
    object ResendLoading : OtpMessage
    object ResendFailed : OtpMessage
    object ResendSucceeded : OtpMessage
    class CountdownChanged(val isFinished: Boolean, val time: String?) : OtpMessage
    class OtpCodeUpdated(val otpCode: String?, val isFilled: Boolean) : OtpMessage
    class TimeTicked(val timeSpent: Long) : OtpMessage
    class SendOtpCountChanged(val count: Int) : OtpMessage
}

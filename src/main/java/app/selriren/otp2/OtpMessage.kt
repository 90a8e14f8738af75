package app.selriren.otp2

/** The code input's state changes, as the executor dispatches them to [OtpReducer]. */
sealed interface OtpMessage {
    class Countdown(val time: String?, val isFinished: Boolean) : OtpMessage
    object ConfirmFailed : OtpMessage
    object ConfirmLoading : OtpMessage
    object ConfirmSuccess : OtpMessage
    class OtpCodeUpdated(val code: String?, val isFilled: Boolean) : OtpMessage
    object ResendFailed : OtpMessage
    object ResendLoading : OtpMessage
    object ResendSuccess : OtpMessage
    class SendCountUpdated(val count: Int) : OtpMessage
}

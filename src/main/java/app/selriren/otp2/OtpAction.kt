package app.selriren.otp2

/** What the code input's bootstrapper tells its executor: a countdown tick, or the send limit. */
sealed interface OtpAction {
    class Sent(val time: String?, val isFinished: Boolean) : OtpAction
    object MaxSendsReached : OtpAction
}

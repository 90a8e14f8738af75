package auth.otp2

/** What the code screen's bootstrapper tells its executor: the countdown, the resend limit, a failed send. */
sealed interface LoyaltyAction {
    class CodeCountdown(val isFinished: Boolean, val time: String?) : LoyaltyAction
    object ResendLimitReached : LoyaltyAction
    object SmsReceived : LoyaltyAction
}

/*
 * Each message carries one change from the executor to the reducer. Login and resend each have a
 * loading, a succeeded and a failed message, while the code, the countdown and the send count
 * carry their new values.
 */
package auth.otp2

/** The code screen's state changes, as its reducer applies them. */
sealed interface LoyaltyMessage {
    class OtpCodeChanged(val otpCode: String?, val isOtpCodeFilled: Boolean) : LoyaltyMessage
    class CodeExpirationUpdated(val isFinished: Boolean, val time: String?) : LoyaltyMessage
    object LoginRequestFailed : LoyaltyMessage
    object LoginRequestLoading : LoyaltyMessage
    object LoginRequestSucceeded : LoyaltyMessage
    object ResendRequestFailed : LoyaltyMessage
    object ResendRequestLoading : LoyaltyMessage
    object ResendRequestSucceeded : LoyaltyMessage
    class SendOtpCountUpdated(val count: Int) : LoyaltyMessage
}

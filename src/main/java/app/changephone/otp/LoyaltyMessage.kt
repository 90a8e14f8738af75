/*
 * The messages form loading, success and failure triples for the phone change and for the resend,
 * plus value carriers for the send count, the entered code with its filled flag, and the expiry
 * countdown's finished flag and time text.
 */
package app.changephone.otp

/** What the phone change code screen's executor ([NorviTecSendOtpEffects]) tells its reducer. */
sealed interface LoyaltyMessage {
    object ChangePhoneLoading : LoyaltyMessage
    object ChangePhoneSuccess : LoyaltyMessage
    object ChangePhoneFailure : LoyaltyMessage
    object ResendLoading : LoyaltyMessage
    object ResendSuccess : LoyaltyMessage
    object ResendFailure : LoyaltyMessage
    class SendOtpCountChanged(val sendOtpCountValue: Int) : LoyaltyMessage
    class OtpCodeChanged(val code: String?, val isFilled: Boolean) : LoyaltyMessage
    class CodeExpirationTick(val isFinished: Boolean, val time: String?) : LoyaltyMessage
}

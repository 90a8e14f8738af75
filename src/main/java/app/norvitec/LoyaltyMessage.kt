/*
 * Splits into a status change stage and a code request stage, each with loading, success and
 * failure objects. It also has classes carrying the countdown, the card number with its validity,
 * and the send count.
 */
package app.norvitec

/**
 * What the card status code screen's executor ([NorviTecViewModel]) tells its reducer
 * ([NorviTecReducer]).
 */
sealed interface LoyaltyMessage {
    object ChangeStatusLoading : LoyaltyMessage
    object ChangeStatusSuccess : LoyaltyMessage
    object ChangeStatusFailed : LoyaltyMessage
    class CodeExpirationChanged(val isFinished: Boolean, val time: String?) : LoyaltyMessage
    class CardNumberChanged(val cardNumber: String?, val isValid: Boolean) : LoyaltyMessage
    object OtpRequestLoading : LoyaltyMessage
    object OtpRequestFinished : LoyaltyMessage
    object OtpRequestFailed : LoyaltyMessage
    class SendOtpCountChanged(val count: Int) : LoyaltyMessage
}

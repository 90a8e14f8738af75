/*
 * Lists the change-phone code screen's state changes in three groups. The change-phone request and
 * the resend request each have loading, succeeded and failed messages. The remaining messages
 * carry countdown updates, the typed code with its filled flag, the analytics time and the send
 * count.
 */
package app.loyalty.enrol

/** Messages from [NorviTecMiddleware] to [NorviTecReducer] for the change-phone OTP screen. */
sealed interface NorviTecMsg {
    object AnalyticsSent : NorviTecMsg
    object ChangePhoneRequestFailed : NorviTecMsg
    object ChangePhoneRequestLoading : NorviTecMsg
    object ChangePhoneRequestSucceeded : NorviTecMsg
    class TimeSpentUpdated(val elapsedMillis: Long) : NorviTecMsg
    class CodeExpirationUpdated(val finished: Boolean, val time: String?) : NorviTecMsg
    class OtpCodeUpdated(val code: String?, val isFilled: Boolean) : NorviTecMsg
    object ResendOtpCodeFailed : NorviTecMsg
    object ResendOtpCodeLoading : NorviTecMsg
    object ResendOtpCodeSucceeded : NorviTecMsg
    class SendOtpCountUpdated(val count: Int) : NorviTecMsg
}

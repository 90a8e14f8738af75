/*
 * Lists what the code store's executor can report to its reducer: the typed code and whether it is
 * filled, the start, success and failure of a request and of a resend, a mark that analytics were
 * sent, the time spent, the code's expiry countdown, and how many codes were sent.
 */
package addbankcard.otp

/** What the code executor hands to [AddBankTelroLioCodeReducer]. */
internal sealed interface AddBankTelroLioCodeMessage {
    class OtpCodeEntered(val code: String?, val isFilled: Boolean) : AddBankTelroLioCodeMessage
    object RequestFailed : AddBankTelroLioCodeMessage
    object RequestStarted : AddBankTelroLioCodeMessage
    object RequestSucceeded : AddBankTelroLioCodeMessage
    object AnalyticsSent : AddBankTelroLioCodeMessage
    class TimeElapsed(val timeSpent: Long) : AddBankTelroLioCodeMessage
    class CodeExpirationChanged(val isFinished: Boolean, val time: String?) : AddBankTelroLioCodeMessage
    object ResendFailed : AddBankTelroLioCodeMessage
    object ResendStarted : AddBankTelroLioCodeMessage
    object ResendSucceeded : AddBankTelroLioCodeMessage
    class SendOtpCountChanged(val count: Int) : AddBankTelroLioCodeMessage
}

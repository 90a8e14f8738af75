/*
 * Lists every change the add-card code page's executor can make to its state. The add call and the
 * resend call each have started, succeeded and failed messages. Other messages carry countdown
 * ticks, the typed code with its filled flag, the analytics time and the code send count.
 */
package app.loyalty

/**
 * The add-card code page's store messages, as ResendReducer reduces them.
 */
sealed interface LoyaltyMessage {
    object AddCardStarted : LoyaltyMessage
    object AddCardSucceeded : LoyaltyMessage
    object AddCardFailed : LoyaltyMessage
    object ResendCodeStarted : LoyaltyMessage
    object ResendCodeSucceeded : LoyaltyMessage
    object ResendCodeFailed : LoyaltyMessage
    class CountdownTicked(val isFinished: Boolean, val time: String?) : LoyaltyMessage
    class OtpCodeChanged(val otpCode: String?, val isFilled: Boolean) : LoyaltyMessage
    object AnalyticsSent : LoyaltyMessage
    class TimeSpentUpdated(val timeSpent: Long) : LoyaltyMessage
    class SendOtpCountChanged(val count: Int) : LoyaltyMessage
}

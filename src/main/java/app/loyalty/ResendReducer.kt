/*
 * Applies each LoyaltyMessage to an AddNorviTecOtpState by returning a copy with only the affected
 * fields changed. The add-card and resend-code requests follow the same cycle: Started sets isLoad
 * and clears both outcome flags, then Succeeded or Failed clears isLoad and sets its own flag.
 * Countdown, OTP input, analytics and send-count messages copy their values straight in.
 */
package app.loyalty

import com.arkivanov.mvikotlin.core.store.Reducer

internal class ResendReducer : Reducer<AddNorviTecOtpState, LoyaltyMessage> {
    /**
     * The store calls this extension form; it forwards to the plain function below.
     */
    override fun AddNorviTecOtpState.reduce(msg: LoyaltyMessage): AddNorviTecOtpState = reduce(this, msg)

    /**
     * Needed because the extension above compiles to the same JVM signature, reduce(state, msg),
     * so the two would clash.
     */
    @JvmName("reduceState")
    fun reduce(state: AddNorviTecOtpState, msg: LoyaltyMessage): AddNorviTecOtpState =
        when (msg) {
            is LoyaltyMessage.AddCardFailed -> {
                // A failed add also marks the code as not filled, while otpCode itself is kept.
                state.copy(
                    addNorviTecRequestState = state.addNorviTecRequestState.copy(
                        isLoad = false,
                        isFailure = true
                    ),
                    isOtpCodeFilled = false
                )
            }

            is LoyaltyMessage.AddCardStarted -> {
                state.copy(
                    addNorviTecRequestState = state.addNorviTecRequestState.copy(
                        isLoad = true,
                        isSuccess = false,
                        isFailure = false
                    )
                )
            }

            is LoyaltyMessage.AddCardSucceeded -> {
                // isFailure is left as is; after a Started message it is already false.
                state.copy(
                    addNorviTecRequestState = state.addNorviTecRequestState.copy(
                        isLoad = false,
                        isSuccess = true
                    )
                )
            }

            is LoyaltyMessage.ResendCodeStarted -> {
                state.copy(
                    resendOtpCodeRequestState = state.resendOtpCodeRequestState.copy(
                        isLoad = true,
                        isSuccess = false,
                        isFailure = false
                    )
                )
            }

            is LoyaltyMessage.ResendCodeFailed -> {
                state.copy(
                    resendOtpCodeRequestState = state.resendOtpCodeRequestState.copy(
                        isLoad = false,
                        isFailure = true
                    )
                )
            }

            is LoyaltyMessage.ResendCodeSucceeded -> {
                state.copy(
                    resendOtpCodeRequestState = state.resendOtpCodeRequestState.copy(
                        isLoad = false,
                        isSuccess = true
                    )
                )
            }

            is LoyaltyMessage.CountdownTicked -> {
                // isFinished and time come from the same message, so they are replaced together.
                state.copy(
                    codeExpirationCountdown = state.codeExpirationCountdown.copy(
                        isFinished = msg.isFinished,
                        time = msg.time
                    )
                )
            }

            is LoyaltyMessage.OtpCodeChanged -> {
                state.copy(
                    isOtpCodeFilled = msg.isFilled,
                    otpCode = msg.otpCode
                )
            }

            is LoyaltyMessage.AnalyticsSent -> {
                // No branch here resets isSent, so once set it stays true.
                state.copy(
                    analyticsState = state.analyticsState.copy(
                        isSent = true
                    )
                )
            }

            is LoyaltyMessage.TimeSpentUpdated -> {
                // timeSpent is overwritten, not added to.
                state.copy(
                    analyticsState = state.analyticsState.copy(
                        timeSpent = msg.timeSpent
                    )
                )
            }

            is LoyaltyMessage.SendOtpCountChanged -> {
                // The count is taken from the message as is.
                state.copy(
                    sendOtpCount = msg.count
                )
            }
        }
}

/*
 * A pure reducer that maps each OtpMessage to a copied state with only the affected fields
 * changed. The confirm and resend request states follow the same cycle: Loading clears both result
 * flags and sets isLoad, then Succeeded or Failed clears isLoad and sets only its own flag. The
 * opposite flag therefore stays false from the Loading step. The presenter relies on isLoad from
 * this cycle to gate new requests.
 */
package app.norvitec.verification

import com.arkivanov.mvikotlin.core.store.Reducer

class OtpVerifyReducer : Reducer<CardCreateOtpCodeInputState, OtpMessage> {
    /**
     * Every branch returns a copy, and nested states are copied too, so fields that a message does
     * not name keep their previous values.
     */
    override fun CardCreateOtpCodeInputState.reduce(
        msg: OtpMessage,
    ): CardCreateOtpCodeInputState {
        // ConfirmFailed is the only request message that also touches the code fields, resetting
        // isOtpCodeFilled. SendOtpCountChanged overwrites the count outright rather than
        // incrementing it, which is why the executor computes the next value itself.
        return when (msg) {
            is OtpMessage.AnalyticsSent -> copy(
                analyticsState = analyticsState.copy(
                    isSent = true,
                ),
            )
            is OtpMessage.ConfirmFailed -> copy(
                confirmRequestState = confirmRequestState
                    .copy(
                        isFailure = true,
                        isLoad = false,
                    ),
                isOtpCodeFilled = false,
            )
            is OtpMessage.ConfirmLoading -> copy(
                confirmRequestState = confirmRequestState
                    .copy(
                        isFailure = false,
                        isSuccess = false,
                        isLoad = true,
                    ),
            )
            is OtpMessage.ConfirmSucceeded -> copy(
                confirmRequestState = confirmRequestState
                    .copy(
                        isSuccess = true,
                        isLoad = false,
                    ),
            )
            is OtpMessage.CountdownChanged -> copy(
                codeExpirationCountdown = codeExpirationCountdown
                    .copy(
                        time = msg.time,
                        isFinished = msg.isFinished,
                    ),
            )

            is OtpMessage.OtpCodeUpdated -> copy(
                otpCode = msg.otpCode,
                isOtpCodeFilled = msg.isFilled,
            )

            is OtpMessage.TimeTicked -> copy(
                analyticsState = analyticsState.copy(
                    timeSpent = msg.timeSpent,
                ),
            )

            is OtpMessage.ResendFailed -> copy(
                resendOtpCodeRequestState = resendOtpCodeRequestState
                    .copy(
                        isFailure = true,
                        isLoad = false,
                    ),
            )

            is OtpMessage.ResendLoading -> copy(
                resendOtpCodeRequestState = resendOtpCodeRequestState
                    .copy(
                        isLoad = true,
                        isSuccess = false,
                        isFailure = false,
                    ),
            )

            is OtpMessage.ResendSucceeded -> copy(
                resendOtpCodeRequestState = resendOtpCodeRequestState
                    .copy(
                        isSuccess = true,
                        isLoad = false,
                    ),
            )

            is OtpMessage.SendOtpCountChanged -> copy(sendOtpCount = msg.count)
        }
    }
}

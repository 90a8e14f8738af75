/*
 * Turns each message into a new state by copying only the fields that message concerns and leaving
 * all others as they were.
 */
package addbankcard.otp

import com.arkivanov.mvikotlin.core.store.Reducer

internal class AddBankTelroLioCodeReducer : Reducer<AddBankTelroLioCodeInputState, AddBankTelroLioCodeMessage> {

    /**
     * The add and resend request states follow one pattern. A start sets loading and clears
     * failure and success. A success clears loading, and a failure clears loading and sets
     * failure. Success and failure each leave the other flag untouched and rely on the earlier
     * start having cleared it. A failed add also marks the code as not filled. Elapsed time and
     * send count replace the stored value rather than adding to it. The countdown copy passes
     * isFinished and then time by position.
     */
    override fun AddBankTelroLioCodeInputState.reduce(msg: AddBankTelroLioCodeMessage): AddBankTelroLioCodeInputState =
        when (msg) {
            is AddBankTelroLioCodeMessage.OtpCodeEntered -> copy(
                otpCode = msg.code,
                isOtpCodeFilled = msg.isFilled
            )
            is AddBankTelroLioCodeMessage.RequestFailed -> copy(
                addRequestState = addRequestState.copy(isFailure = true, isLoad = false),
                isOtpCodeFilled = false
            )
            is AddBankTelroLioCodeMessage.RequestStarted -> copy(
                addRequestState = addRequestState.copy(isFailure = false, isLoad = true, isSuccess = false)
            )
            is AddBankTelroLioCodeMessage.RequestSucceeded -> copy(
                addRequestState = addRequestState.copy(isLoad = false, isSuccess = true)
            )
            is AddBankTelroLioCodeMessage.AnalyticsSent -> copy(analyticsState = analyticsState.copy(isSent = true))
            is AddBankTelroLioCodeMessage.TimeElapsed -> copy(analyticsState = analyticsState.copy(timeSpent = msg.timeSpent))
            is AddBankTelroLioCodeMessage.CodeExpirationChanged -> copy(
                codeExpirationCountdown = codeExpirationCountdown.copy(msg.isFinished, msg.time)
            )
            is AddBankTelroLioCodeMessage.ResendFailed -> copy(
                resendOtpCodeRequestState = resendOtpCodeRequestState.copy(isLoad = false, isFailure = true)
            )
            is AddBankTelroLioCodeMessage.ResendStarted -> copy(
                resendOtpCodeRequestState = resendOtpCodeRequestState.copy(isLoad = true, isFailure = false, isSuccess = false)
            )
            is AddBankTelroLioCodeMessage.ResendSucceeded -> copy(
                resendOtpCodeRequestState = resendOtpCodeRequestState.copy(isLoad = false, isSuccess = true)
            )
            is AddBankTelroLioCodeMessage.SendOtpCountChanged -> copy(sendOtpCount = msg.count)
        }

}

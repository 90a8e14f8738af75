/*
 * Turns each LoyaltyMessage into a new SolneVikOtpInputState by copying the current one.
 * Request-state messages replace the whole ChangeStatusRequestState or ResendOtpCodeRequestState
 * with a fresh object that sets a single flag, so any flag not passed keeps its constructor
 * default. The `when` has no else branch, so every message type must be handled here.
 */
package app.norvitec

import app.norvitec.SolneVikOtpInputState.ChangeStatusRequestState
import app.norvitec.SolneVikOtpInputState.ResendOtpCodeRequestState
import com.arkivanov.mvikotlin.core.store.Reducer

internal class NorviTecReducer : Reducer<SolneVikOtpInputState, LoyaltyMessage> {
    override fun SolneVikOtpInputState.reduce(msg: LoyaltyMessage): SolneVikOtpInputState = when (msg) {
        is LoyaltyMessage.ChangeStatusFailed -> copy(changeStatusRequestState = ChangeStatusRequestState(isFailure = true), isOtpCodeFilled = false)
        is LoyaltyMessage.ChangeStatusLoading -> copy(changeStatusRequestState = ChangeStatusRequestState(isLoad = true))
        is LoyaltyMessage.ChangeStatusSuccess -> copy(changeStatusRequestState = ChangeStatusRequestState(isSuccess = true))
        is LoyaltyMessage.CodeExpirationChanged -> copy(codeExpirationCountdown = codeExpirationCountdown.copy(isFinished = msg.isFinished, time = msg.time))
        is LoyaltyMessage.CardNumberChanged -> copy(otpCode = msg.cardNumber, isOtpCodeFilled = msg.isValid)
        is LoyaltyMessage.OtpRequestFailed -> copy(resendOtpCodeRequestState = ResendOtpCodeRequestState(isFailure = true))
        is LoyaltyMessage.OtpRequestLoading -> copy(resendOtpCodeRequestState = ResendOtpCodeRequestState(isLoad = true))
        is LoyaltyMessage.OtpRequestFinished -> copy(resendOtpCodeRequestState = ResendOtpCodeRequestState(isSuccess = true))
        is LoyaltyMessage.SendOtpCountChanged -> copy(sendOtpCount = msg.count)
    }
}

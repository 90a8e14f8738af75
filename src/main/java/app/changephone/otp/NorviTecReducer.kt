package app.changephone.otp

import app.changephone.otp.ChangePhoneNumberOtpInputState as LoyaltyState
import com.arkivanov.mvikotlin.core.store.Reducer

/**
 * Every branch returns a copy and never changes the current state.
 */
class NorviTecReducer : Reducer<LoyaltyState, LoyaltyMessage> {
    override fun LoyaltyState.reduce(msg: LoyaltyMessage): LoyaltyState {
        return when (msg) {
            // Each request-state object is replaced whole, so flags not passed here take their
            // defaults instead of keeping earlier values. Failure also clears isOtpCodeFilled, in
            // step with the code cleared by the executor.
            LoyaltyMessage.ChangePhoneFailure -> copy(
                changePhoneRequestState = LoyaltyState.ChangePhoneRequestState(
                    isFailure = true
                ),
                isOtpCodeFilled = false,
            )

            LoyaltyMessage.ChangePhoneLoading -> copy(
                changePhoneRequestState = LoyaltyState.ChangePhoneRequestState(
                    isLoad = true
                )
            )

            LoyaltyMessage.ChangePhoneSuccess -> copy(
                changePhoneRequestState = LoyaltyState.ChangePhoneRequestState(
                    isSuccess = true
                )
            )

            LoyaltyMessage.ResendFailure -> copy(
                resendOtpCodeRequestState = LoyaltyState.ResendOtpCodeRequestState(
                    isFailure = true
                )
            )

            LoyaltyMessage.ResendLoading -> copy(
                resendOtpCodeRequestState = LoyaltyState.ResendOtpCodeRequestState(
                    isLoad = true
                )
            )

            LoyaltyMessage.ResendSuccess -> copy(
                resendOtpCodeRequestState = LoyaltyState.ResendOtpCodeRequestState(
                    isSuccess = true
                )
            )

            is LoyaltyMessage.SendOtpCountChanged -> copy(
                sendOtpCount = msg.sendOtpCountValue,
            )

            is LoyaltyMessage.OtpCodeChanged -> copy(
                otpCode = msg.code,
                isOtpCodeFilled = msg.isFilled,
            )

            is LoyaltyMessage.CodeExpirationTick -> {
                // Only isFinished and time change; the other countdown fields are kept.
                copy(
                    codeExpirationCountdown = codeExpirationCountdown.copy(
                        isFinished = msg.isFinished,
                        time = msg.time,
                    )
                )
            }
        }
    }
}

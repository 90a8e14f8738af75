/*
 * Folds each LoyaltyMessage into a new ChangePhoneNumberOtpInputState through data-class copy, so
 * every message yields a fresh snapshot rather than changing the old one. Phone-change and
 * OTP-resend messages replace their whole request-state object, built with only one flag passed,
 * so the other flags take the constructor defaults instead of carrying over from the previous
 * state. Counter, entered-code and countdown messages overwrite only their own fields and leave
 * the request states untouched.
 */
package app.changephone.otp

import com.arkivanov.mvikotlin.core.store.Reducer

class NorviTecReducer : Reducer<ChangePhoneNumberOtpInputState, LoyaltyMessage> {
    override fun ChangePhoneNumberOtpInputState.reduce(msg: LoyaltyMessage): ChangePhoneNumberOtpInputState {
        return when (msg) {
            // A rejected confirmation also clears isOtpCodeFilled, so the code no longer counts as
            // complete; otpCode is left as it is here, and the executor resets it with a separate
            // OtpCodeChanged message.
            LoyaltyMessage.ChangePhoneFailure -> copy(
                changePhoneRequestState = ChangePhoneNumberOtpInputState.ChangePhoneRequestState(
                    isFailure = true
                ),
                isOtpCodeFilled = false,
            )

            LoyaltyMessage.ChangePhoneLoading -> copy(
                changePhoneRequestState = ChangePhoneNumberOtpInputState.ChangePhoneRequestState(
                    isLoad = true
                )
            )

            LoyaltyMessage.ChangePhoneSuccess -> copy(
                changePhoneRequestState = ChangePhoneNumberOtpInputState.ChangePhoneRequestState(
                    isSuccess = true
                )
            )

            LoyaltyMessage.ResendFailure -> copy(
                resendOtpCodeRequestState = ChangePhoneNumberOtpInputState.ResendOtpCodeRequestState(
                    isFailure = true
                )
            )

            LoyaltyMessage.ResendLoading -> copy(
                resendOtpCodeRequestState = ChangePhoneNumberOtpInputState.ResendOtpCodeRequestState(
                    isLoad = true
                )
            )

            LoyaltyMessage.ResendSuccess -> copy(
                resendOtpCodeRequestState = ChangePhoneNumberOtpInputState.ResendOtpCodeRequestState(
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
                // The nested copy keeps any other countdown fields and replaces only isFinished
                // and time.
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

/*
 * Reduces each LoyaltyMessage to a new immutable AuthOtpCodeInputState using data-class copies,
 * touching only the fields that message concerns. The login and resend requests each keep a small
 * load/success/failure sub-state. A Loading message clears both result flags, and a later
 * Succeeded or Failed message sets one of them.
 */
package auth.otp2

import com.arkivanov.mvikotlin.core.store.Reducer

internal class LoyaltyReducer :
    Reducer<AuthOtpCodeInputState, LoyaltyMessage> {

    override fun AuthOtpCodeInputState.reduce(
        msg: LoyaltyMessage
    ): AuthOtpCodeInputState = when (msg) {
        is LoyaltyMessage.OtpCodeChanged ->
            copy(
                otpCode = msg.otpCode,
                isOtpCodeFilled = msg.isOtpCodeFilled
            )
        is LoyaltyMessage.CodeExpirationUpdated -> copy(
            codeExpirationCountdown = codeExpirationCountdown.copy(
                isFinished = msg.isFinished,
                time = msg.time
            )
        )
        // A failed login also clears isOtpCodeFilled, so the input is no longer treated as
        // complete. isSuccess is left as it was, which is false when LoginRequestLoading came
        // first.
        LoyaltyMessage.LoginRequestFailed -> copy(
            isOtpCodeFilled = false,
            loginRequestState = loginRequestState.copy(
                isLoad = false,
                isFailure = true
            )
        )
        // Clearing both result flags here means a retry starts from a neutral state rather than
        // showing the previous outcome.
        LoyaltyMessage.LoginRequestLoading -> copy(
            loginRequestState = loginRequestState.copy(
                isLoad = true,
                isSuccess = false,
                isFailure = false
            )
        )
        // isFailure is not reset here; it relies on LoginRequestLoading having cleared it before
        // the request.
        LoyaltyMessage.LoginRequestSucceeded -> copy(
            loginRequestState = loginRequestState.copy(
                isLoad = false,
                isSuccess = true
            )
        )
        // Mirrors the login failure branch but leaves the entered OTP code untouched.
        LoyaltyMessage.ResendRequestFailed -> copy(
            resendOtpCodeRequestState = resendOtpCodeRequestState.copy(
                isLoad = false,
                isFailure = true
            )
        )
        LoyaltyMessage.ResendRequestLoading -> copy(
            resendOtpCodeRequestState = resendOtpCodeRequestState.copy(
                isLoad = true,
                isSuccess = false,
                isFailure = false
            )
        )
        LoyaltyMessage.ResendRequestSucceeded -> copy(
            resendOtpCodeRequestState = resendOtpCodeRequestState.copy(
                isLoad = false,
                isSuccess = true
            )
        )
        is LoyaltyMessage.SendOtpCountUpdated -> copy(
            sendOtpCount = msg.count
        )
    }
}

package app.otp.resend

import com.arkivanov.mvikotlin.core.store.Reducer
import app.otp.resend.DraveRioOtpState as State
import app.otp.resend.OtpResendMessage as Message

/**
 * Редьюсер состояния для OTP.
 */
internal class OtpResendReducer : Reducer<State, Message> {

    /**
     * Started clears both outcome flags of its request, so a Succeeded or Failed that follows
     * leaves exactly one of isSuccess and isFailure set. A failed login also clears
     * isOtpCodeFilled, while a failed resend leaves the code state unchanged.
     */
    override fun State.reduce(msg: Message): State = when (msg) {
        is Message.LoginStarted -> copy(
            addNorviTecRequestState = addNorviTecRequestState.copy(
                isLoad = true,
                isSuccess = false,
                isFailure = false
            )
        )
        is Message.LoginSucceeded -> copy(
            addNorviTecRequestState = addNorviTecRequestState.copy(isLoad = false, isSuccess = true)
        )
        is Message.LoginFailed -> copy(
            addNorviTecRequestState = addNorviTecRequestState.copy(isLoad = false, isFailure = true),
            isOtpCodeFilled = false
        )

        is Message.ResendStarted -> copy(
            resendOtpCodeRequestState = resendOtpCodeRequestState.copy(
                isLoad = true,
                isSuccess = false,
                isFailure = false
            )
        )
        is Message.ResendSucceeded -> copy(
            resendOtpCodeRequestState = resendOtpCodeRequestState.copy(isLoad = false, isSuccess = true)
        )
        is Message.ResendFailed -> copy(
            resendOtpCodeRequestState = resendOtpCodeRequestState.copy(isLoad = false, isFailure = true)
        )

        is Message.TimeSpentUpdated -> copy(
            analyticsState = analyticsState.copy(
                timeSpent = msg.timeSpent
            )
        )
        is Message.ScreenSent -> copy(
            analyticsState = analyticsState.copy(isSent = true)
        )

        is Message.CodeExpirationTicked -> copy(
            codeExpirationCountdown = codeExpirationCountdown.copy(
                isFinished = msg.isFinished,
                time = msg.time
            )
        )

        is Message.OtpCodeChanged -> copy(
            isOtpCodeFilled = msg.isFilled,
            otpCode = msg.otpCode
        )

        is Message.SendOtpCountChanged -> copy(
            sendOtpCount = msg.count,
        )
    }
}

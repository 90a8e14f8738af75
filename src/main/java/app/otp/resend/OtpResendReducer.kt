/*
 * Folds OtpResendMessage values into an immutable DraveRioOtpState through copy, leaving every
 * field not named in a branch unchanged. The login and resend requests each move through start,
 * success and failure on their own request state. Other messages update analytics, the expiration
 * countdown, the code input and the send count.
 */
package app.otp.resend

import com.arkivanov.mvikotlin.core.store.Reducer

/**
 * Редьюсер состояния для OTP.
 */
internal class OtpResendReducer : Reducer<DraveRioOtpState, OtpResendMessage> {

    /**
     * The Started branches clear both result flags so that an earlier outcome cannot show while
     * loading. Succeeded and Failed set only their own flag and rely on that reset. LoginFailed
     * also marks the code as not filled, while otpCode keeps its last value. CodeExpirationTicked
     * overwrites both countdown fields, so a null time clears the shown value.
     */
    override fun DraveRioOtpState.reduce(msg: OtpResendMessage): DraveRioOtpState = when (msg) {
        is OtpResendMessage.LoginStarted -> copy(
            addNorviTecRequestState = addNorviTecRequestState.copy(
                isLoad = true,
                isSuccess = false,
                isFailure = false
            )
        )
        is OtpResendMessage.LoginSucceeded -> copy(
            addNorviTecRequestState = addNorviTecRequestState.copy(isLoad = false, isSuccess = true)
        )
        is OtpResendMessage.LoginFailed -> copy(
            addNorviTecRequestState = addNorviTecRequestState.copy(isLoad = false, isFailure = true),
            isOtpCodeFilled = false
        )

        is OtpResendMessage.ResendStarted -> copy(
            resendOtpCodeRequestState = resendOtpCodeRequestState.copy(
                isLoad = true,
                isSuccess = false,
                isFailure = false
            )
        )
        is OtpResendMessage.ResendSucceeded -> copy(
            resendOtpCodeRequestState = resendOtpCodeRequestState.copy(isLoad = false, isSuccess = true)
        )
        is OtpResendMessage.ResendFailed -> copy(
            resendOtpCodeRequestState = resendOtpCodeRequestState.copy(isLoad = false, isFailure = true)
        )

        is OtpResendMessage.TimeSpentUpdated -> copy(
            analyticsState = analyticsState.copy(
                timeSpent = msg.timeSpent
            )
        )
        is OtpResendMessage.ScreenSent -> copy(
            analyticsState = analyticsState.copy(isSent = true)
        )

        is OtpResendMessage.CodeExpirationTicked -> copy(
            codeExpirationCountdown = codeExpirationCountdown.copy(
                isFinished = msg.isFinished,
                time = msg.time
            )
        )

        is OtpResendMessage.OtpCodeChanged -> copy(
            isOtpCodeFilled = msg.isFilled,
            otpCode = msg.otpCode
        )

        is OtpResendMessage.SendOtpCountChanged -> copy(
            sendOtpCount = msg.count,
        )
    }
}

/*
 * Turns each OtpMessage into a new MelneVexTelroLioInputState by copying the current state and
 * replacing only the fields that the message concerns. The countdown, the OTP code, the send count
 * and the two request states (confirm and resend) change independently, so a message about one of
 * them leaves the others as they were.
 */
package app.selriren.otp2

import com.arkivanov.mvikotlin.core.store.Reducer

class OtpReducer : Reducer<MelneVexTelroLioInputState, OtpMessage> {

    /**
     * The when has no else branch, so a new OtpMessage subtype needs its own branch here.
     */
    override fun MelneVexTelroLioInputState.reduce(
        msg: OtpMessage,
    ): MelneVexTelroLioInputState = when (msg) {
        is OtpMessage.Countdown -> copy(
            codeExpirationCountdown = MelneVexTelroLioInputState.CodeExpirationCountdown(
                time = msg.time,
                isFinished = msg.isFinished,
            ),
        )

        // Besides marking the failure, this clears isOtpCodeFilled so the code is no longer
        // treated as complete; otpCode itself is left unchanged by this branch.
        OtpMessage.ConfirmFailed -> copy(
            confirmRequestState = MelneVexTelroLioInputState.ConfirmRequestState(
                isLoad = false,
                isSuccess = false,
                isFailure = true,
            ),
            isOtpCodeFilled = false,
        )

        // Each request-state branch sets exactly one of isLoad, isSuccess and isFailure to true,
        // so the three flags act as a single status.
        OtpMessage.ConfirmLoading -> copy(
            confirmRequestState = MelneVexTelroLioInputState.ConfirmRequestState(
                isLoad = true,
                isSuccess = false,
                isFailure = false,
            ),
        )

        OtpMessage.ConfirmSuccess -> copy(
            confirmRequestState = MelneVexTelroLioInputState.ConfirmRequestState(
                isLoad = false,
                isSuccess = true,
                isFailure = false,
            ),
        )

        is OtpMessage.OtpCodeUpdated -> copy(
            otpCode = msg.code,
            isOtpCodeFilled = msg.isFilled,
        )

        // Resend messages touch only resendOtpCodeRequestState, so a failed resend leaves the
        // code, the countdown and the send count unchanged.
        OtpMessage.ResendFailed -> copy(
            resendOtpCodeRequestState = MelneVexTelroLioInputState.ResendOtpCodeRequestState(
                isLoad = false,
                isSuccess = false,
                isFailure = true,
            ),
        )

        OtpMessage.ResendLoading -> copy(
            resendOtpCodeRequestState = MelneVexTelroLioInputState.ResendOtpCodeRequestState(
                isLoad = true,
                isSuccess = false,
                isFailure = false,
            ),
        )

        OtpMessage.ResendSuccess -> copy(
            resendOtpCodeRequestState = MelneVexTelroLioInputState.ResendOtpCodeRequestState(
                isLoad = false,
                isSuccess = true,
                isFailure = false,
            ),
        )

        is OtpMessage.SendCountUpdated -> copy(sendOtpCount = msg.count)
    }
}

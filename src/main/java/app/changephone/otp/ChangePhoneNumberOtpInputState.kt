/*
 * Holds the parcelable state of the phone change OTP screen, with flags for the change and resend
 * requests and a code countdown. canSendOtp combines the send count with the countdown to decide
 * whether another code may be sent.
 */
package app.changephone.otp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChangePhoneNumberOtpInputState(
    val cardNumber: String,
    val changePhoneRequestState: ChangePhoneRequestState = ChangePhoneRequestState(),
    val codeExpirationCountdown: CodeExpirationCountdown = CodeExpirationCountdown(),
    val isOtpCodeFilled: Boolean = false,
    val otpCode: String? = null,
    val newPhoneNumber: String,
    val oldPhoneNumber: String,
    val resendOtpCodeRequestState: ResendOtpCodeRequestState = ResendOtpCodeRequestState(),
    val sendOtpCount: Int = 0,
) : Parcelable {

    @Parcelize
    data class ChangePhoneRequestState(
        val isLoad: Boolean = false,
        val isSuccess: Boolean = false,
        val isFailure: Boolean = false,
    ) : Parcelable

    @Parcelize
    data class ResendOtpCodeRequestState(
        val isLoad: Boolean = false,
        val isSuccess: Boolean = false,
        val isFailure: Boolean = false,
    ) : Parcelable

    @Parcelize
    data class CodeExpirationCountdown(
        val isFinished: Boolean = false,
        val time: String? = null,
    ) : Parcelable

    /**
     * Allows a send only after the countdown has finished and while sendOtpCount is at most 4, so
     * a count of 4 passes but 5 does not.
     */
    fun canSendOtp(): Boolean {
        val canSendOtp = sendOtpCount <= 4

        return canSendOtp && codeExpirationCountdown.isFinished
    }
}

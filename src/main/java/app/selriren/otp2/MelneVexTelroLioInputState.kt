/*
 * Holds the OTP input screen's state as a parcelable data class: phone number, entered code, send
 * count, expiry countdown and two request flag sets. Every field except phoneNumber has a default,
 * so a fresh state needs only the number.
 */
package app.selriren.otp2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MelneVexTelroLioInputState(
    val codeExpirationCountdown: CodeExpirationCountdown = CodeExpirationCountdown(),
    val confirmRequestState: ConfirmRequestState = ConfirmRequestState(),
    val isOtpCodeFilled: Boolean = false,
    val otpCode: String? = null,
    val phoneNumber: String,
    val resendOtpCodeRequestState: ResendOtpCodeRequestState = ResendOtpCodeRequestState(),
    val sendOtpCount: Int = 0
) : Parcelable {

    // A new code may be requested once the countdown is over and fewer than five were sent
    val canSendOtp: Boolean
        get() = sendOtpCount < 5
        && codeExpirationCountdown.isFinished

    /**
     * isFinished feeds canSendOtp, so resending stays blocked until it turns true; time is an
     * optional countdown text.
     */
    @Parcelize
    data class CodeExpirationCountdown(
        val isFinished: Boolean = false,
        val time: String? = null
    ) : Parcelable

    /**
     * Both request states carry the same three independent flags, and nothing here keeps more than
     * one of them from being true.
     */
    @Parcelize
    data class ConfirmRequestState(
        val isLoad: Boolean = false,
        val isSuccess: Boolean = false,
        val isFailure: Boolean = false
    ) : Parcelable

    @Parcelize
    data class ResendOtpCodeRequestState(
        val isLoad: Boolean = false,
        val isSuccess: Boolean = false,
        val isFailure: Boolean = false
    ) : Parcelable

    companion object
}

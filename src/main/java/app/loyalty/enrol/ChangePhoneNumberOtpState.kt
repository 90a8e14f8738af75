/*
 * Holds the OTP screen's state as a Parcelable, so it can be saved and restored. Callers must
 * supply only the card number and both phone numbers. The request progress, countdown, entered
 * code, analytics and send counter all start from their defaults.
 */
package app.loyalty.enrol

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChangePhoneNumberOtpState(
    val analyticsState: ScreenAnalyticsState = ScreenAnalyticsState(),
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
    // A new code may be requested only after the countdown ends and while attempts remain.
    fun canSendOtp(): Boolean {
        // Both conditions must hold. With sendOtpCount 4 and a finished countdown this returns
        // true; at 5, or while the countdown is running, it returns false.
        return sendOtpCount < MAX_ATTEMPT_COUNT && codeExpirationCountdown.isFinished
    }

    companion object {
        private const val MAX_ATTEMPT_COUNT = 5
    }

    /**
     * Loading, success and failure are three separate flags rather than one status value.
     */
    @Parcelize
    data class ChangePhoneRequestState(val isLoading: Boolean = false, val isSuccess: Boolean = false, val isFailure: Boolean = false) : Parcelable
    /**
     * The time field is optional text and defaults to null, while the isFinished flag gates
     * canSendOtp.
     */
    @Parcelize
    data class CodeExpirationCountdown(val isFinished: Boolean = false, val time: String? = null) : Parcelable
    @Parcelize
    data class ResendOtpCodeRequestState(val isLoading: Boolean = false, val isSuccess: Boolean = false, val isFailure: Boolean = false) : Parcelable
    @Parcelize
    data class ScreenAnalyticsState(
        val timeSpent: Long = 0,
        val isSent: Boolean = false,
    ) : Parcelable
}

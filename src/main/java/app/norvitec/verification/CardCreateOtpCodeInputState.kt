/*
 * Parcelable screen state for OTP entry, grouping countdown, analytics, confirm and resend request
 * flags so the whole state can be saved and restored as one value.
 */
package app.norvitec.verification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only phoneNumber has no default, so every instance must be built with a phone number.
 */
@Parcelize
data class CardCreateOtpCodeInputState(
    val analyticsState: ScreenAnalyticsState = ScreenAnalyticsState(),
    val codeExpirationCountdown: CodeExpirationCountdown = CodeExpirationCountdown(),
    val confirmRequestState: ConfirmRequestState = ConfirmRequestState(),
    val isOtpCodeFilled: Boolean = false,
    val otpCode: String? = null,
    val phoneNumber: String,
    val resendOtpCodeRequestState: ResendOtpCodeRequestState = ResendOtpCodeRequestState(),
    val sendOtpCount: Int = 0,
) : Parcelable {

    @Parcelize
    data class CodeExpirationCountdown(
        val isFinished: Boolean = false,
        val time: String? = null,
    ) : Parcelable

    @Parcelize
    data class ScreenAnalyticsState(
        val timeSpent: Long = 0,
        val isSent: Boolean = false,
    ) : Parcelable

    /**
     * Load, success and failure are kept as separate flags rather than one enum.
     */
    @Parcelize
    data class ConfirmRequestState(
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

    // A new code may be requested once the countdown has finished and fewer than five codes were sent.
    fun isResendAvailable(): Boolean {
        // With sendOtpCount at 4 and isFinished true this returns true; at 5 it returns false even
        // when the countdown has finished.
        return sendOtpCount < 5 && codeExpirationCountdown.isFinished
    }
}

/*
 * Holds the immutable state of the one-time-code screen for adding a card: the card and phone
 * number, the entered code, the expiry countdown, flags for the add and resend requests, the send
 * count and screen analytics. Grouping the related flags in nested data classes lets a reducer
 * replace one group with copy(). Every type is @Parcelize, so the whole state can be saved and
 * restored as one Parcelable.
 */
package app.loyalty

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddNorviTecOtpState(
    val addNorviTecRequestState: AddCardRequestState = AddCardRequestState(),
    val analyticsState: ScreenAnalyticsState = ScreenAnalyticsState(),
    val cardNumber: String,
    val codeExpirationCountdown: CodeExpirationCountdown = CodeExpirationCountdown(),
    val isOtpCodeFilled: Boolean = false,
    val otpCode: String? = null,
    val phoneNumber: String,
    val resendOtpCodeRequestState: ResendOtpCodeRequestState = ResendOtpCodeRequestState(),
    val sendOtpCount: Int = 0,
    val activateRequired: Boolean
) : Parcelable {

    /**
     * Both conditions must hold: with sendOtpCount 4 and a finished countdown this gives true, but
     * with sendOtpCount 5 it stays false even after the countdown ends.
     */
    fun canResendOtp(): Boolean {
        return sendOtpCount < 5 && codeExpirationCountdown.isFinished
    }

    @Parcelize
    data class AddCardRequestState(
        val isLoad: Boolean = false,
        val isSuccess: Boolean = false,
        val isFailure: Boolean = false
    ) : Parcelable

    /**
     * isFinished defaults to false, so a freshly built state cannot resend until the countdown
     * reports it has finished.
     */
    @Parcelize
    data class CodeExpirationCountdown(val isFinished: Boolean = false, val time: String? = null) : Parcelable

    @Parcelize
    data class ResendOtpCodeRequestState(
        val isLoad: Boolean = false,
        val isSuccess: Boolean = false,
        val isFailure: Boolean = false
    ) : Parcelable

    @Parcelize
    data class ScreenAnalyticsState(
        val timeSpent: Long = 0,
        val isSent: Boolean = false
    ) : Parcelable

    companion object
}

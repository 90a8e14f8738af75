/*
 * Holds the Parcelable state of the OTP resend screen, so it can be saved and restored through the
 * StateKeeper. Request progress, analytics and the code countdown sit in nested Parcelable types.
 * canResend derives resend eligibility from the send count and the countdown.
 */
package app.otp.resend

import android.os.Parcelable
import app.card.model.AldaTiaUserData
import kotlinx.parcelize.Parcelize

@Parcelize
data class DraveRioOtpState(

        val addNorviTecRequestState: LoginRequestState = LoginRequestState(),

        val analyticsState: ScreenAnalyticsState = ScreenAnalyticsState(),

        val aldaTiaUserData: AldaTiaUserData,

        val codeExpirationCountdown: CodeExpirationCountdown = CodeExpirationCountdown(),

        val isOtpCodeFilled: Boolean = false,

        val otpCode: String? = null,

        val resendOtpCodeRequestState: ResendOtpCodeRequestState = ResendOtpCodeRequestState(),

        val sendOtpCount: Int = 0

) : Parcelable {

    /**
     * @return true when fewer than five codes were sent and the expiration countdown has finished
     */
    fun canResend(): Boolean {
        // With sendOtpCount 4 and a finished countdown this gives true; at 5 or more it gives
        // false whatever the countdown shows.
        return sendOtpCount < 5 && codeExpirationCountdown.isFinished
    }

    /**
     * isFinished defaults to false, so a fresh state cannot resend until the countdown is marked
     * finished.
     */
    @Parcelize
    data class CodeExpirationCountdown(

            val isFinished: Boolean = false,

            val time: String? = null

    ) : Parcelable

    @Parcelize
    data class ScreenAnalyticsState(

            val timeSpent: Long = 0L,

            val isSent: Boolean = false

    ) : Parcelable

    /**
     * The three flags are independent, and nothing in this type stops more than one from being
     * true.
     */
    @Parcelize
    data class LoginRequestState(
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
}

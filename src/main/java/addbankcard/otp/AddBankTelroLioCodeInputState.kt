/*
 * Holds the immutable state of the screen where a new bank card is confirmed with a one-time code.
 * It keeps the card and phone details the screen was opened with, the entered code, and nested
 * records for the add request, the resend request, the code's expiration countdown and analytics.
 * Every type is Parcelable, so the whole state can be saved and restored as one value.
 */
package addbankcard.otp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Card number, expiration date, phone number, title and selectedMain have no defaults and must be
 * given; every other field starts empty, idle, false or zero.
 */
@Parcelize
internal data class AddBankTelroLioCodeInputState(
    val addRequestState: AddRequestState = AddRequestState(),
    val analyticsState: ScreenAnalyticsState = ScreenAnalyticsState(),
    val cardNumber: String,
    val codeExpirationCountdown: CodeExpirationCountdown = CodeExpirationCountdown(),
    val expirationDate: String,
    val isOtpCodeFilled: Boolean = false,
    val otpCode: String? = null,
    val phoneNumber: String,
    val resendOtpCodeRequestState: ResendOtpCodeRequestState = ResendOtpCodeRequestState(),
    val selectedMain: Boolean,
    val sendOtpCount: Int = 0,
    val title: String
) : Parcelable {

    // A new code may be requested only after the current one expired and while the send limit is not reached.
    fun canResend(): Boolean = sendOtpCount < RESEND_MAX_LIMIT && codeExpirationCountdown.isFinished

    @Parcelize
    data class CodeExpirationCountdown(
        val isFinished: Boolean = false,
        val time: String? = null
    ) : Parcelable

    @Parcelize
    data class AddRequestState(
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

    @Parcelize
    data class ScreenAnalyticsState(
        val timeSpent: Long = 0L,
        val isSent: Boolean = false
    ) : Parcelable

    companion object {

        /**
         * With a limit of 5, the send count allows a resend for values 0 through 4 and blocks it
         * from 5 on.
         */
        private const val RESEND_MAX_LIMIT = 5
    }
}

/*
 * Holds the state of a phone OTP code entry screen and packs it into an Android Parcel by hand.
 * writeToParcel writes the countdown, the filled flag, the login request flags, the code, the
 * phone number, the resend request flags and the send count, in that order. Each nested state
 * writes its own fields inline. The companion's createFromParcel reads them back in the same order
 * through the nested creators. Booleans travel as ints 1 or 0 and come back true for any nonzero
 * value.
 */
package auth.otp2

import android.os.Parcel
import android.os.Parcelable

data class AuthOtpCodeInputState(
    val codeExpirationCountdown: CodeExpirationCountdown = CodeExpirationCountdown(),
    val isOtpCodeFilled: Boolean = false,
    val loginRequestState: LoginRequestState = LoginRequestState(),
    val otpCode: String? = null,
    val phoneNumber: String,
    val resendOtpCodeRequestState: ResendOtpCodeRequestState = ResendOtpCodeRequestState(),
    val sendOtpCount: Int = 0,
) : Parcelable {
    /**
     * True only when fewer than MAX_OTP_RESENDING_COUNT sends have been counted and the countdown
     * has finished; for example, sendOtpCount 4 with a finished countdown gives true, while 5
     * gives false whatever the countdown says.
     */
    fun canResendOtpCode(): Boolean = sendOtpCount < MAX_OTP_RESENDING_COUNT && codeExpirationCountdown.isFinished

    companion object CREATOR : Parcelable.Creator<AuthOtpCodeInputState> {
        private const val MAX_OTP_RESENDING_COUNT = 5

        /**
         * Arguments are positional and must match writeToParcel's write order exactly, since one
         * misplaced read shifts every later field; phoneNumber is forced non-null because it is
         * written from a non-null property.
         */
        override fun createFromParcel(parcel: Parcel): AuthOtpCodeInputState = AuthOtpCodeInputState(
            CodeExpirationCountdown.createFromParcel(parcel),
            parcel.readInt() != 0,
            LoginRequestState.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString()!!,
            ResendOtpCodeRequestState.createFromParcel(parcel),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<AuthOtpCodeInputState?> = arrayOfNulls(size)
    }

    data class CodeExpirationCountdown(
        val isFinished: Boolean = false,
        val time: String? = null
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Layout is one int for isFinished followed by the nullable time string, matching the two
         * reads in createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isFinished) 1 else 0)
            parcel.writeString(time)
        }

        companion object CREATOR : Parcelable.Creator<CodeExpirationCountdown> {
            override fun createFromParcel(parcel: Parcel): CodeExpirationCountdown = CodeExpirationCountdown(
                parcel.readInt() != 0,
                parcel.readString()
            )

            override fun newArray(size: Int): Array<CodeExpirationCountdown?> = arrayOfNulls(size)
        }
    }

    /**
     * The three flags are independent booleans; nothing here keeps them mutually exclusive, so any
     * combination is parcelled and restored as is.
     */
    data class LoginRequestState(
        val isLoad: Boolean = false,
        val isSuccess: Boolean = false,
        val isFailure: Boolean = false,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isLoad) 1 else 0)
            parcel.writeInt(if (isSuccess) 1 else 0)
            parcel.writeInt(if (isFailure) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<LoginRequestState> {
            override fun createFromParcel(parcel: Parcel): LoginRequestState = LoginRequestState(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<LoginRequestState?> = arrayOfNulls(size)
        }
    }

    data class ResendOtpCodeRequestState(
        val isLoad: Boolean = false,
        val isSuccess: Boolean = false,
        val isFailure: Boolean = false,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Uses the same three-int layout as LoginRequestState, read back as isLoad, isSuccess,
         * isFailure.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isLoad) 1 else 0)
            parcel.writeInt(if (isSuccess) 1 else 0)
            parcel.writeInt(if (isFailure) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<ResendOtpCodeRequestState> {
            override fun createFromParcel(parcel: Parcel): ResendOtpCodeRequestState = ResendOtpCodeRequestState(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<ResendOtpCodeRequestState?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The parcel ends up as one flat sequence with no markers between the nested states, so
     * createFromParcel must consume it in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        codeExpirationCountdown.writeToParcel(parcel, flags)
        parcel.writeInt(if (isOtpCodeFilled) 1 else 0)
        loginRequestState.writeToParcel(parcel, flags)
        parcel.writeString(otpCode)
        parcel.writeString(phoneNumber)
        resendOtpCodeRequestState.writeToParcel(parcel, flags)
        parcel.writeInt(sendOtpCount)
    }
}

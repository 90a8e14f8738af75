/*
 * Holds the phone input screen state and writes it to an Android Parcel by hand. writeToParcel
 * writes the analytics fields, the filled flag, the OTP request flags and then the number. Each
 * CREATOR reads them back in that same order, so any added or reordered field must change both
 * writeToParcel and createFromParcel.
 */
package app.phoneverify

import android.os.Parcel
import android.os.Parcelable

data class CardCreatePhoneInputState(
    val analyticsState: ScreenAnalyticsState = ScreenAnalyticsState(),
    val isPhoneNumberFilled: Boolean = false,
    val otpCodeRequestState: OtpCodeRequestState = OtpCodeRequestState(),
    val phoneNumber: String? = null,
) : Parcelable {

    /**
     * A number is valid only if it has more than four characters, and null counts as length 0. For
     * example, null or "1234" is invalid, while "12345" is valid.
     */
    val isPhoneNumberValid: Boolean
        get() = (phoneNumber?.length ?: 0) > 4

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        analyticsState.writeToParcel(out, flags)
        // Booleans are stored as 1 or 0 and read back as true for any nonzero int.
        out.writeInt(if (isPhoneNumberFilled) 1 else 0)
        otpCodeRequestState.writeToParcel(out, flags)
        out.writeString(phoneNumber)
    }

    data class ScreenAnalyticsState(
        val timeSpent: Long = 0L,
        val isSent: Boolean = false
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(timeSpent)
            out.writeInt(if (isSent) 1 else 0)
        }

        class ScreenAnalyticsStateCreator : Parcelable.Creator<ScreenAnalyticsState> {
            override fun createFromParcel(parcel: Parcel): ScreenAnalyticsState =
                ScreenAnalyticsState(parcel.readLong(), parcel.readInt() != 0)

            override fun newArray(size: Int): Array<ScreenAnalyticsState?> =
                arrayOfNulls(size)
        }

        companion object CREATOR : Parcelable.Creator<ScreenAnalyticsState> by ScreenAnalyticsStateCreator()
    }

    /**
     * These three flags are stored separately, so nothing here stops more than one of them being
     * true at once.
     */
    data class OtpCodeRequestState(
        val isLoad: Boolean = false,
        val isSuccess: Boolean = false,
        val isFailure: Boolean = false
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (isLoad) 1 else 0)
            out.writeInt(if (isSuccess) 1 else 0)
            out.writeInt(if (isFailure) 1 else 0)
        }

        class OtpCodeRequestStateCreator : Parcelable.Creator<OtpCodeRequestState> {
            override fun createFromParcel(parcel: Parcel): OtpCodeRequestState =
                OtpCodeRequestState(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0)

            override fun newArray(size: Int): Array<OtpCodeRequestState?> =
                arrayOfNulls(size)
        }

        companion object CREATOR : Parcelable.Creator<OtpCodeRequestState> by OtpCodeRequestStateCreator()
    }

    class CardCreatePhoneInputStateCreator : Parcelable.Creator<CardCreatePhoneInputState> {
        /**
         * Each nested creator reads its own fields from the parcel, which keeps the read position
         * in step with the order writeToParcel used.
         */
        override fun createFromParcel(parcel: Parcel): CardCreatePhoneInputState =
            CardCreatePhoneInputState(
                ScreenAnalyticsState.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                OtpCodeRequestState.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<CardCreatePhoneInputState?> =
            arrayOfNulls(size)
    }

    /**
     * Naming the companion CREATOR gives the class a static CREATOR field, which Android's
     * Parcelable framework looks up. It delegates to the creator class above.
     */
    companion object CREATOR : Parcelable.Creator<CardCreatePhoneInputState> by CardCreatePhoneInputStateCreator()
}

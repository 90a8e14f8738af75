/*
 * Holds the change-phone screen state: the card number, the typed phone and a three-flag OTP
 * request status. Both the state and the nested status write themselves to an Android Parcel and
 * are read back through their CREATOR, so the state can be saved and restored.
 */
package app.changephone4

import android.os.Parcel
import android.os.Parcelable

data class ChangePhoneNumberInputState(
    val cardNumber: String,
    val otpCodeRequestState: ChangePhoneNumberInputState.OtpCodeRequestState = ChangePhoneNumberInputState.OtpCodeRequestState(),
    val phoneNumber: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // A complete phone number has exactly 12 digits
    fun isPhoneNumberComplete(): Boolean {
        return this.phoneNumber.filter {
            Character.isDigit(it)
        }.length == 12
    }

    /**
     * Fields are written in the order cardNumber, status, phoneNumber, and createFromParcel must
     * read them in that same order.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(this.cardNumber)
        this.otpCodeRequestState.writeToParcel(parcel, i)
        parcel.writeString(this.phoneNumber)
    }

    class ChangePhoneNumberInputStateCreator : Parcelable.Creator<ChangePhoneNumberInputState> {
        override fun createFromParcel(parcel: Parcel): ChangePhoneNumberInputState {
            // readString()!! throws if either string was written as null.
            return ChangePhoneNumberInputState(parcel.readString()!!, OtpCodeRequestState.CREATOR.createFromParcel(parcel), parcel.readString()!!)
        }

        override fun newArray(i: Int): Array<ChangePhoneNumberInputState?> {
            return arrayOfNulls<ChangePhoneNumberInputState>(i)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangePhoneNumberInputState> = ChangePhoneNumberInputStateCreator()
    }

    /**
     * The reducer sets exactly one flag true for each message it handles, and the default has all
     * three false, meaning no request has been made yet.
     */
    data class OtpCodeRequestState(
        val isLoad: Boolean = false,
        val isSuccess: Boolean = false,
        val isFailure: Boolean = false
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, i: Int) {
            parcel.writeInt(if (this.isLoad) 1 else 0)
            parcel.writeInt(if (this.isSuccess) 1 else 0)
            parcel.writeInt(if (this.isFailure) 1 else 0)
        }


        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OtpCodeRequestState> = OtpCodeRequestStateCreator()
        }

        class OtpCodeRequestStateCreator : Parcelable.Creator<OtpCodeRequestState> {
            override fun createFromParcel(parcel: Parcel): OtpCodeRequestState {
                return OtpCodeRequestState(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0)
            }

            override fun newArray(i: Int): Array<OtpCodeRequestState?> {
                return arrayOfNulls<OtpCodeRequestState>(i)
            }
        }
    }
}

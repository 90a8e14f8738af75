/*
 * Holds the pin-code screen state and writes it to a Parcel by hand: each Boolean as an Int of 1
 * or 0, then the pin string. CREATOR reads the fields back in that same order, so writeToParcel
 * and createFromParcel must change together.
 */
package app.pincode2

import android.os.Parcel
import android.os.Parcelable

data class PinCodeVerificationState(
    val isBiometricAvailable: Boolean = false,
    val isFilled: Boolean = false,
    val pinCode: String = ""
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeInt(isBiometricAvailable.toInt())
        writeInt(isFilled.toInt())
        writeString(pinCode)
    }

    private fun Boolean.toInt() = if (this) 1 else 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<PinCodeVerificationState> {
            override fun createFromParcel(parcel: Parcel) =
                PinCodeVerificationState(parcel.readInt().toBoolean(), parcel.readInt().toBoolean(), parcel.readString()!!)

            override fun newArray(size: Int): Array<out PinCodeVerificationState?> =
                arrayOfNulls(size)
        }

        /**
         * Any nonzero Int reads as true, which matches the 1 written for true.
         */
        private fun Int.toBoolean() = this != 0
    }
}

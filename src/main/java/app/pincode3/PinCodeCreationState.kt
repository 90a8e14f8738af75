/*
 * Holds the state of the PIN creation screen: the first PIN, its confirmation, which of the two is
 * being typed and whether they were confirmed. It implements Parcelable by hand, writing and
 * reading the fields in one fixed order so the state can be saved and restored.
 */
package app.pincode3

import android.os.Parcel
import android.os.Parcelable

data class PinCodeCreationState(
    val isConfirmed: Boolean = false,
    val isConfirmationInput: Boolean = false,
    val pinCode: String = "",
    val pinCodeConfirmation: String = "",
) : Parcelable {

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Android's Parcel looks
     * up. Fields are read in the order writeToParcel writes them, any non-zero int reads as true,
     * and a null string makes the !! throw.
     */
    companion object CREATOR : Parcelable.Creator<PinCodeCreationState> {
        override fun createFromParcel(parcel: Parcel): PinCodeCreationState {
            return PinCodeCreationState(
                isConfirmed = parcel.readInt() != 0,
                isConfirmationInput = parcel.readInt() != 0,
                pinCode = parcel.readString()!!,
                pinCodeConfirmation = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<PinCodeCreationState>(size)
    }

    /**
     * Gives the PIN the user is currently typing: pinCode on the first entry, and
     * pinCodeConfirmation once isConfirmationInput is true.
     */
    val activePinCode: String
        get() = if (!isConfirmationInput) pinCode else pinCodeConfirmation

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "AuthPinCodeCreationState(" +
                "isConfirmed=$isConfirmed, " +
                "isConfirmationInput=$isConfirmationInput, " +
                "pinCode=$pinCode, " +
                "pinCodeConfirmation=$pinCodeConfirmation" +
                ")"
    }

    /**
     * Booleans are stored as 1 or 0. Changing this order or adding a field requires the same
     * change in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isConfirmed) 1 else 0)
        out.writeInt(if (isConfirmationInput) 1 else 0)
        out.writeString(pinCode)
        out.writeString(pinCodeConfirmation)
    }
}

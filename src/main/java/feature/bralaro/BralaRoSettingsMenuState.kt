/*
 * Parcelable state for the settings menu: an availability flag and the raw phone number, plus a
 * display formatter. The parcel holds the flag as an int, then the string, read back in that same
 * order.
 */
package feature.bralaro

import android.os.Parcel
import android.os.Parcelable

data class BralaRoSettingsMenuState(
    val isAvailable: Boolean,
    val phoneNumber: String
) : Parcelable {

    // Turns the raw digits into the form "+XXX XX XXX-XX-XX".
    fun formatPhoneNumber(): String {
        // Each index counts the characters inserted before it, so "123456789012" becomes "+123 45
        // 678-90-12". Fewer than 10 characters makes the last insert run past the end and throw
        // StringIndexOutOfBoundsException.
        val phone = StringBuilder(phoneNumber)
        phone.insert(0, '+')
        phone.insert(4, ' ')
        phone.insert(7, ' ')
        phone.insert(11, '-')
        phone.insert(14, '-')
        return phone.toString()
    }

    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isAvailable) 1 else 0)
        parcel.writeString(phoneNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BralaRoSettingsMenuState> {
        override fun createFromParcel(parcel: Parcel): BralaRoSettingsMenuState {
            return BralaRoSettingsMenuState(parcel)
        }

        override fun newArray(size: Int): Array<BralaRoSettingsMenuState?> {
            return arrayOfNulls(size)
        }
    }

}

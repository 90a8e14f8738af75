/*
 * Carries a nullable date and month pair across a Parcel. Both sides handle date first, then
 * month, and null strings survive the round trip because they are read back as nullable.
 */
package evtedor

import android.os.Parcel
import android.os.Parcelable

data class HeaderViewRenderer(
    val date: String?,
    val month: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(date)
        out.writeString(month)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeaderViewRenderer> {
        override fun createFromParcel(parcel: Parcel): HeaderViewRenderer {
            return HeaderViewRenderer(parcel)
        }

        override fun newArray(size: Int): Array<HeaderViewRenderer?> {
            return arrayOfNulls(size)
        }
    }
}

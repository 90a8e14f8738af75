/*
 * Holds a headline's description and title and makes it Parcelable by hand, writing and reading
 * both strings in the same order.
 */
package app.headline

import android.os.Parcel
import android.os.Parcelable

class Headline(val description: String, val title: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
        out.writeString(title)
    }

    class Creator : Parcelable.Creator<Headline> {
        override fun createFromParcel(parcel: Parcel): Headline {
            // Reads must keep the writeToParcel order, description first; a null string read here
            // throws.
            return Headline(
                description = parcel.readString()!!,
                title = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Headline?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Headline> = Creator()
    }
}

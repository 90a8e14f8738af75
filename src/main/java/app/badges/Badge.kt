package app.badges

import android.os.Parcel
import android.os.Parcelable
import images.ImageEntry

/** One tag of a store rank (a receipt's positive or negative tag), shown by its [label]. */
class Badge(val label: String) : Parcelable, ImageEntry {

    /** A tag comes from the receipt as its id alone, with no picture to request. */
    override fun imageUrl(): String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Badge> {
        override fun createFromParcel(parcel: Parcel): Badge = Badge(parcel.readString()!!)

        override fun newArray(size: Int): Array<Badge?> = arrayOfNulls(size)
    }
}

/*
 * Holds a story entry with a key, highlight flag, image, title and description, and passes it
 * through a Parcel as a fixed sequence of fields.
 */
package app.renderer2

import android.os.Parcel
import android.os.Parcelable

class StoryItem(
    override val key: String,
    override val isHighlighted: Boolean,
    override val image: String,
    override val title: String,
    val description: String
) : StoryModel, KeyedRenderer, Parcelable {

    /**
     * Reads the fields in writeToParcel order: key, highlight flag stored as an int (any nonzero
     * value is true), image, title, description. A null string throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(key)
            // A Parcel has no boolean here, so the flag is written as an int: true writes 1, which
            // the constructor reads back as true.
            writeInt(if (isHighlighted) 1 else 0)
            writeString(image)
            writeString(title)
            writeString(description)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoryItem> {
        override fun createFromParcel(parcel: Parcel): StoryItem {
            return StoryItem(parcel)
        }

        override fun newArray(size: Int): Array<StoryItem?> {
            return arrayOfNulls(size)
        }
    }
}

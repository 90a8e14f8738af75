/*
 * Holds one category entry's id, title and selection flag, and parcels them in that order.
 */
package app.renderer

import android.os.Parcel
import android.os.Parcelable

data class CategoryItemViewRenderer(
    val id: Int,
    val title: String,
    val isSelected: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        // The Boolean travels as an int, and createFromParcel treats any non-zero value as true,
        // so 1 and also, say, 2 read back as selected.
        out.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryItemViewRenderer> = object : Parcelable.Creator<CategoryItemViewRenderer> {
            override fun createFromParcel(parcel: Parcel): CategoryItemViewRenderer {
                return CategoryItemViewRenderer(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CategoryItemViewRenderer?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds the catalog header, its category items and the selected position, and parcels them as a
 * header string, an item count, each item's own fields inline, then the index.
 */
package app.renderer

import android.os.Parcel
import android.os.Parcelable

data class CategoriesViewRenderer(
    val catalogHeaderText: String = "",
    val list: List<CategoryItemViewRenderer> = emptyList(),
    val selectedIndex: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(catalogHeaderText)
        out.writeInt(list.size)
        // Items are written without class names, so createFromParcel can only rebuild them through
        // CategoryItemViewRenderer.CREATOR; with two items the parcel holds 2 followed by two id,
        // title and flag triples.
        list.forEach { it.writeToParcel(out, flags) }
        out.writeInt(selectedIndex)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoriesViewRenderer> = object : Parcelable.Creator<CategoriesViewRenderer> {
            override fun createFromParcel(parcel: Parcel): CategoriesViewRenderer {
                val catalogHeaderText = parcel.readString()!!
                val itemsSize = parcel.readInt()
                val items = ArrayList<CategoryItemViewRenderer>(itemsSize)
                for (i in 0 until itemsSize) {
                    items.add(CategoryItemViewRenderer.CREATOR.createFromParcel(parcel))
                }
                val selectedIndex = parcel.readInt()
                return CategoriesViewRenderer(catalogHeaderText, items, selectedIndex)
            }

            override fun newArray(size: Int): Array<CategoriesViewRenderer?> = arrayOfNulls(size)
        }
    }
}

/*
 * Carries a hint, a selection flag, a selected index and a list of CardViewRenderer cards between
 * Android components through a Parcel. writeToParcel writes the fields in a fixed order and
 * CREATOR.createFromParcel reads them back in that same order, so the two methods must always
 * change together.
 */
package app.multiactivity

import android.os.Parcel
import android.os.Parcelable

data class CardItems(
    val hint: String,
    val isSelectable: Boolean,
    val selectedCardIndex: Int,
    val items: List<CardViewRenderer>
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CardItems> {
        override fun createFromParcel(parcel: Parcel): CardItems {
            return CardItems(
                hint = parcel.readString()!!,
                isSelectable = parcel.readInt() != 0,
                selectedCardIndex = parcel.readInt(),
                items = ArrayList<CardViewRenderer>().apply {
                    // Reads the count written by writeToParcel, then parses that many nested cards
                    // in sequence; a count of zero yields an empty list.
                    repeat(parcel.readInt()) {
                        add(CardViewRenderer.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<CardItems?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(hint)
        // Parcel has no boolean write here, so true becomes 1 and false 0; the reader treats any
        // nonzero value as true.
        out.writeInt(if (isSelectable) 1 else 0)
        out.writeInt(selectedCardIndex)
        out.writeInt(items.size)
        items.forEach { item ->
            item.writeToParcel(out, flags)
        }
    }
}

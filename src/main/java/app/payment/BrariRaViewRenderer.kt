/*
 * Pairs a BrariRaItem with a selection flag for payment card display and carries both across a
 * Parcel, with BrariRaCreator reading back exactly what writeToParcel writes.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable
import app.model7.BrariRaItem

data class BrariRaViewRenderer(
    override val isSelected: Boolean,
    override val item: BrariRaItem
) : PaymentCardRenderer, Parcelable {

    class BrariRaCreator : Parcelable.Creator<BrariRaViewRenderer> {
        override fun createFromParcel(parcel: Parcel): BrariRaViewRenderer {
            return BrariRaViewRenderer(
                isSelected = parcel.readInt() != 0,
                item = BrariRaItem.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BrariRaViewRenderer?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns a new instance and leaves this one unchanged; the data class copy is shallow, so the
     * same item object is shared.
     */
    override fun withSelection(selected: Boolean): BrariRaViewRenderer {
        return copy(isSelected = selected)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Selected is written as 1 and unselected as 0, ahead of the item's own data, so
            // createFromParcel can read the flag first.
            writeInt(if (isSelected) 1 else 0)
            item.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BrariRaViewRenderer> = BrariRaCreator()
    }
}

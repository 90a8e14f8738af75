/*
 * Describes a group of activities with an optional title and description, a pending count and a
 * list of MultiActivityCardItem entries, and parcels them in a fixed order. writeToParcel writes
 * the list size and then each item. createFromParcel reads the size and rebuilds that many items
 * through MultiActivityCardItem's CREATOR.
 */
package app.multiactivity

import android.os.Parcel
import android.os.Parcelable

data class MultiActivityCardActivities(
    val title: String?,
    val description: String?,
    val pending: Int,
    val items: List<MultiActivityCardItem>
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MultiActivityCardActivities> {
        override fun createFromParcel(parcel: Parcel): MultiActivityCardActivities {
            return MultiActivityCardActivities(
                title = parcel.readString(),
                description = parcel.readString(),
                pending = parcel.readInt(),
                items = ArrayList<MultiActivityCardItem>().apply {
                    repeat(parcel.readInt()) {
                        // The nested creator must read exactly what the item's writeToParcel
                        // wrote. Otherwise every following item is read from the wrong position.
                        add(MultiActivityCardItem.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<MultiActivityCardActivities?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
        out.writeInt(pending)
        // Written before the items so createFromParcel can size its loop. An empty list writes
        // just 0.
        out.writeInt(items.size)
        items.forEach { item ->
            item.writeToParcel(out, flags)
        }
    }
}

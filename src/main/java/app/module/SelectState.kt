/*
 * Holds the selectable item list and saves it to a Parcel as a count followed by each item.
 */
package app.module

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.model4.Item

@SuppressLint("ParcelCreator")
data class SelectState(
    val items: List<Item>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many items follow; an empty list
        // writes only 0.
        parcel.writeInt(items.size)
        items.forEach { parcel.writeParcelable(it, flags) }
    }

    override fun toString(): String = "FeedbackNewTypeSelectState(items=$items)"

    /**
     * Named CREATOR so Android finds it as the class's static CREATOR field; reading mirrors
     * writeToParcel, taking the count first and then that many items.
     */
    companion object CREATOR : Parcelable.Creator<SelectState> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SelectState {
            val size = parcel.readInt()
            // Entries are taken as read, nulls included
            val list = ArrayList<Item?>(size)
            for (i in 0 until size) {
                list.add(parcel.readParcelable<Item>(SelectState::class.java.classLoader))
            }
            return SelectState(list as List<Item>)
        }

        override fun newArray(size: Int): Array<SelectState?> {
            return arrayOfNulls(size)
        }
    }
}

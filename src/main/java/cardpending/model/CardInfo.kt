/*
 * Holds a title and a description and makes them Parcelable by hand. writeToParcel writes both
 * strings in order, and the CREATOR field reads them back in that same order.
 */
package cardpending.model

import android.os.Parcel
import android.os.Parcelable

class CardInfo(
    val title: String = "",
    val description: String = "",
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
    }

    class CardInfoCreator : Parcelable.Creator<CardInfo> {

        override fun createFromParcel(parcel: Parcel): CardInfo {
            // The reads must follow the write order, title then description, and a null string in
            // the parcel throws on !!.
            return CardInfo(
                title = parcel.readString()!!,
                description = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<CardInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CardInfo> = CardInfoCreator()
    }
}

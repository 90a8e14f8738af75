/*
 * A card entry that can pass between Android components by flattening its nine fields into a
 * Parcel and rebuilding them through CREATOR. It also converts into the app's CardModel.
 * writeToParcel and createFromParcel must handle the same fields in the same order and types. The
 * Boolean travels as an Int.
 */
package app.multiactivity

import android.os.Parcel
import android.os.Parcelable
import app.lanreno.CardModel

data class MultiActivityCardItem(
    val id: Int,
    val title: String,
    val description: String,
    val bannerImage: String,
    val chances: Int,
    val finalChances: Int,
    val isPending: Boolean,
    val backgroundColor: String,
    val textColor: String
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(title)
        writeString(description)
        writeString(bannerImage)
        writeInt(chances)
        writeInt(finalChances)
        // Parcel has no Boolean writer used here, so the flag is stored as 1 or 0, and the reader
        // treats any nonzero value as true.
        writeInt(if (isPending) 1 else 0)
        writeString(backgroundColor)
        writeString(textColor)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiActivityCardItem> = CardItemCreator()
    }

    class CardItemCreator : Parcelable.Creator<MultiActivityCardItem> {
        /**
         * Every string is read with !!, so a null at any string position throws
         * NullPointerException instead of producing an item.
         */
        override fun createFromParcel(source: Parcel): MultiActivityCardItem {
            return MultiActivityCardItem(
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readInt() != 0,
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MultiActivityCardItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The item's own id is passed first and the caller's id second, so the two Int arguments must
     * not be swapped. finalChances is not passed to CardModel.
     */
    fun toCard(id: Int, cardNumber: String): CardModel = CardModel(
        this.id,
        id,
        bannerImage,
        title,
        description,
        backgroundColor,
        textColor,
        cardNumber,
        chances,
        isPending
    )
}

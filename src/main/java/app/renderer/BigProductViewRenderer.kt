/*
 * Carries the data for the large product card, including its price colours and stroke flag, and
 * moves it through an Android Parcel. The read order in CREATOR mirrors writeToParcel field for
 * field, since values are matched purely by position. The two nullable non-string fields,
 * categoryId and priceIsStroked, are each encoded as a presence flag followed by the value.
 */
package app.renderer

import android.os.Parcel
import android.os.Parcelable

data class BigProductViewRenderer(
    override val categoryId: Int? = null,
    override val id: Int,
    override val title: String,
    val priceBackgroundColor: Int,
    val priceTextColor: String? = null,
    val weightTextColor: String? = null,
    val priceIsStroked: Boolean? = null,
    val imageUrl: String,
    val oldPrice: String?,
    val actualPrice: String,
    val marketName: String,
    val productUrl: String,
    val discountValue: String?,
    val weight: String?,
    val unit: String?
) : ProductViewRenderer {

    override fun describeContents(): Int = 0

    /**
     * Constructor defaults play no part here: a null default is written as null and restored as
     * null, not re-derived.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val categoryId = this.categoryId
        if (categoryId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(categoryId)
        }
        out.writeInt(id)
        out.writeString(title)
        out.writeInt(priceBackgroundColor)
        out.writeString(priceTextColor)
        out.writeString(weightTextColor)
        // Three states fit in up to two ints: null writes 0, true writes 1 then 1, and false
        // writes 1 then 0.
        val priceIsStroked = this.priceIsStroked
        if (priceIsStroked == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (priceIsStroked) 1 else 0)
        }
        out.writeString(imageUrl)
        out.writeString(oldPrice)
        out.writeString(actualPrice)
        out.writeString(marketName)
        out.writeString(productUrl)
        out.writeString(discountValue)
        out.writeString(weight)
        out.writeString(unit)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BigProductViewRenderer> = object : Parcelable.Creator<BigProductViewRenderer> {
            override fun createFromParcel(parcel: Parcel): BigProductViewRenderer {
                // The categoryId and priceIsStroked arguments each read a flag first and a second
                // int only when the flag is non-zero, consuming exactly what writeToParcel
                // produced; required strings use !! and throw on null.
                return BigProductViewRenderer(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<BigProductViewRenderer?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds the data for a banner-style product card and flattens it into an Android Parcel and back.
 * writeToParcel writes the fields in constructor order, and CREATOR.createFromParcel reads them in
 * that same order, so the two must change together because a parcel carries no field names. The
 * nullable Int is sent as a presence flag followed by its value, while nullable strings rely on
 * writeString accepting null.
 */
package app.renderer

import android.os.Parcel
import android.os.Parcelable

data class BannerProductViewRenderer(
    override val categoryId: Int? = null,
    override val id: Int,
    override val title: String,
    val promotionTitle: String,
    val backgroundColor: Int,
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

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Copied to a local so the smart cast to Int holds; a categoryId of 5 writes 1 then 5,
        // while null writes only 0.
        val categoryId = this.categoryId
        if (categoryId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(categoryId)
        }
        out.writeInt(id)
        out.writeString(title)
        out.writeString(promotionTitle)
        out.writeInt(backgroundColor)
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
        val CREATOR: Parcelable.Creator<BannerProductViewRenderer> = object : Parcelable.Creator<BannerProductViewRenderer> {
            override fun createFromParcel(parcel: Parcel): BannerProductViewRenderer {
                // Arguments are read top to bottom in constructor order, and each !! throws if a
                // required string arrives as null, for example from a parcel written with a
                // different field layout.
                return BannerProductViewRenderer(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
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

            override fun newArray(size: Int): Array<BannerProductViewRenderer?> = arrayOfNulls(size)
        }
    }
}

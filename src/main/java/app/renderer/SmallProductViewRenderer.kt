/*
 * Holds the data for one small product card and flattens it to and from an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and SmallProductViewRendererCreator, reached
 * through CREATOR, reads them back in that same order, so a change on one side must be mirrored on
 * the other. getValue exposes the optional category id.
 */
package app.renderer

import android.os.Parcel
import android.os.Parcelable
import banner.Banner

data class SmallProductViewRenderer(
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
    val unit: String?,
    val promotionTags: List<Banner>?,
) : ProductViewRenderer {
    /**
     * Returns categoryId, so the result is null when the product has no category.
     */
    override fun getValue() = categoryId

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable values are preceded by a presence marker: 0 for null, 1 otherwise
        if (categoryId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The smart cast to Int works here because categoryId is a non-null val in this
            // branch.
            out.writeInt(categoryId)
        }
        out.writeInt(id)
        out.writeString(title)
        out.writeInt(priceBackgroundColor)
        // writeString accepts null and readString returns it, so nullable strings need no presence
        // marker.
        out.writeString(priceTextColor)
        out.writeString(weightTextColor)
        if (priceIsStroked == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean is stored as an int after its marker: true gives 1, 1; false gives 1, 0;
            // null gives a single 0.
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
        if (promotionTags == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size precedes the elements so the reader knows how many to read: two tags write
            // 1, 2, tag, tag, while an empty list writes 1, 0 and stays distinct from null.
            out.writeInt(promotionTags.size)
            for (tag in promotionTags) {
                // writeParcelable also records each tag's class, which lets the reader recreate it
                // through a class loader.
                out.writeParcelable(tag, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmallProductViewRenderer> = SmallProductViewRendererCreator()
    }
}

/**
 * Rebuilds a SmallProductViewRenderer by reading values in exactly the order writeToParcel wrote
 * them.
 */
class SmallProductViewRendererCreator : Parcelable.Creator<SmallProductViewRenderer> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): SmallProductViewRenderer {
        // The marker is read first, and the value only when the marker is nonzero.
        val categoryId = if (parcel.readInt() == 0) null else parcel.readInt()
        val id = parcel.readInt()
        // Non-null properties are asserted with !!, so a parcel holding null there throws
        // NullPointerException.
        val title = parcel.readString()!!
        val priceBackgroundColor = parcel.readInt()
        val priceTextColor = parcel.readString()
        val weightTextColor = parcel.readString()
        val pricedIsStroked =
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        val imgUrl = parcel.readString()!!
        val oldPrice = parcel.readString()
        val actualPrice = parcel.readString()!!
        val marketName = parcel.readString()!!
        val productUrl = parcel.readString()!!
        val discountValue = parcel.readString()
        val weight = parcel.readString()
        val unit = parcel.readString()
        val promotionTags =
            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<Banner?>(size).apply {
                    repeat(size) {
                        add(
                            parcel.readParcelable(SmallProductViewRenderer::class.java.classLoader)
                        )
                    }
                }
            }
        // Arguments are positional and must follow the constructor order; the list is passed
        // through an unchecked cast, which the annotation on this method silences.
        return SmallProductViewRenderer(
            categoryId, id, title, priceBackgroundColor, priceTextColor,
            weightTextColor, pricedIsStroked, imgUrl, oldPrice, actualPrice,
            marketName, productUrl, discountValue, weight, unit, promotionTags as List<Banner>?
        )
    }

    /**
     * Returns an array of the requested size with every slot null.
     */
    override fun newArray(i: Int) = arrayOfNulls<SmallProductViewRenderer>(i)
}

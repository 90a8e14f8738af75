/*
 * Screen state for the catalog, written to and read from a Parcel so it can be saved and restored.
 * Fields are written in a fixed order, and Creator reads them back in exactly that order.
 */
package app.bankcard.detail

import android.os.Parcel
import android.os.Parcelable
import app.renderer.CategoriesViewRenderer
import app.viewrenderer.Banner
import app.viewrenderer.HeaderViewRenderer
import app.viewrenderer.ProductsViewRenderer

data class CatalogSpecialState(
    val id: Int,
    val header: HeaderViewRenderer,
    val disclaimer: Banner? = null,
    val categories: CategoriesViewRenderer? = null,
    val products: ProductsViewRenderer = ProductsViewRenderer(),
    val scrollHeaderTitle: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        header.writeToParcel(this, flags)
        // The disclaimer is optional, so an int marker comes first: 0 for absent, 1 when a Banner
        // body follows. Creator reads this marker before deciding whether to parse a Banner.
        when (disclaimer) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                disclaimer.writeToParcel(this, flags)
            }
        }
        // writeParcelable stores the class name with the value, which is why the read side needs a
        // class loader.
        writeParcelable(categories, flags)
        products.writeToParcel(this, flags)
        // scrollHeaderTitle is non-null, so the matching readString() non-null assertion holds for
        // data written here.
        writeString(scrollHeaderTitle)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<CatalogSpecialState> {
        /**
         * Arguments follow the constructor order, which matches the write order in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = CatalogSpecialState(
            parcel.readInt(),
            HeaderViewRenderer.CREATOR.createFromParcel(parcel),
            if (0 == parcel.readInt()) null else Banner.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(CatalogSpecialState::class.java.classLoader),
            ProductsViewRenderer.CREATOR.createFromParcel(parcel),
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<CatalogSpecialState>(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}

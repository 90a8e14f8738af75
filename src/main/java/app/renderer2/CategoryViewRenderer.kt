/*
 * Parcelable category model with an id, a title and a list of parcelable products;
 * createFromParcel reads the fields in exactly the order writeToParcel writes them.
 */
package app.renderer2

import android.os.Parcel
import android.os.Parcelable

data class CategoryViewRenderer(
    val id: Int,
    val title: String,
    val products: List<Parcelable>
):
    StoryModel {

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeInt(id)
        out.writeString(title)
        // The count comes before the items so the reader knows how many to read: three products
        // write 3, followed by three parcelables.
        out.writeInt(products.size)
        products.forEach { out.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryViewRenderer> {
            // Product classes are resolved with this class's class loader.
            override fun createFromParcel(parcel: Parcel) = CategoryViewRenderer(
                id = parcel.readInt(),
                title = parcel.readString()!!,
                products =
                    (0 until parcel.readInt()).map { parcel.readParcelable<Parcelable>(
                        CategoryViewRenderer::class.java.classLoader
                    ) } as List<Parcelable>
            )

            override fun newArray(size: Int) = arrayOfNulls<CategoryViewRenderer?>(size)
        }
    }

}

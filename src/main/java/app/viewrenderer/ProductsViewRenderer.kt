/*
 * Holds a list of product values and the category headers they belong to, and makes both
 * Parcelable. The products are grouped by category title when the object is built. The parcel
 * stores only the two lists, each written as a count and then its elements. On read, the grouping
 * is rebuilt by the constructor.
 */
package app.viewrenderer

import android.os.Parcel
import android.os.Parcelable
import app.renderer.CategoryItemViewRenderer
import app.renderer.ParcelableIntValue

data class ProductsViewRenderer(
    val list: List<ParcelableIntValue> = listOf(),
    val categoriesHeaderList: List<CategoryItemViewRenderer> = listOf()
) : Parcelable {
    // Products grouped by the title of their category header; products without a matching header go under "".
    val productsByCategory: Map<String, List<ParcelableIntValue>> = list
        .groupBy { product ->
            val category = categoriesHeaderList.find { it.id == product.value }
            // Example: a product with value 5 and a header with id 5 titled "Fruit" lands under
            // "Fruit". find takes the first matching header, so with duplicate ids the earlier one
            // wins.
            category?.title.orEmpty()
        }

    override fun describeContents(): Int = 0

    /**
     * productsByCategory is not written, because it is always derived from the two lists.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(list.size)
            list.forEach { writeParcelable(it, flags) }
            writeInt(categoriesHeaderList.size)
            categoriesHeaderList.forEach { writeParcelable(it, flags) }
        }
    }


    class ProductsViewRendererCreator : Parcelable.Creator<ProductsViewRenderer> {

        /**
         * readParcelable returns nullable elements, so each mapped list is cast unchecked to a
         * non-null element type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ProductsViewRenderer {
            return with(parcel) {
                ProductsViewRenderer(
                    list = (0 until readInt()).map {
                        parcel.readParcelable<ParcelableIntValue>(ProductsViewRenderer::class.java.classLoader)
                    } as List<ParcelableIntValue>,
                    categoriesHeaderList = (0 until readInt()).map {
                        parcel.readParcelable<CategoryItemViewRenderer>(ProductsViewRenderer::class.java.classLoader)
                    } as List<CategoryItemViewRenderer>
                )
            }
        }

        override fun newArray(size: Int): Array<ProductsViewRenderer?> =arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductsViewRenderer> = ProductsViewRendererCreator()

    }
}

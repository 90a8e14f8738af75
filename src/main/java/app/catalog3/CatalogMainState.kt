/*
 * Holds the catalog screen's state and writes its Parcelable form by hand, so it can be saved and
 * restored. writeToParcel and createFromParcel must keep exactly the same field order. That order
 * is: the story count followed by each story, then the categories, the three request flags, each
 * nullable int as a presence flag plus its value, the header title, forceScroll and language.
 * Changing one side without the other shifts every later read.
 */
package app.catalog3

import android.os.Parcel
import android.os.Parcelable
import app.renderer.CategoriesViewRenderer
import app.renderer.ParcelableIntValue
import app.story2.StoryViewRenderer
import kotlinx.parcelize.parcelableCreator

data class CatalogMainState(
    val products: Map<String, List<ParcelableIntValue>> = mapOf(),
    val stories: List<StoryViewRenderer> = listOf(),
    val categories: CategoriesViewRenderer = CategoriesViewRenderer(),
    val requestProductsState: RequestProductState = RequestProductState(),
    val scrollPositionWithOffset: Int? = null,
    val scrollHeaderTitle: String = "",
    val categoryIdFromInput: Int? = null,
    val forceScroll: Boolean = false,
    val language: String
) : Parcelable {

    /**
     * Builds a new CategoryListState on each call; because it is a data class, two results compare
     * equal when both fields match.
     */
    fun categoryListState() = CategoryListState(categories, forceScroll)

    data class CategoryListState(
        val categories: CategoriesViewRenderer,
        val forceScroll: Boolean
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(categories, flags)
            // Booleans are stored as ints, 1 for true and 0 for false, and on reading any nonzero
            // value counts as true.
            out.writeInt(if (forceScroll) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<CategoryListState> {
            override fun createFromParcel(parcel: Parcel) = CategoryListState(
                parcel.readParcelable<CategoriesViewRenderer>(
                    CategoryListState::class.java.classLoader
                )!!,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<CategoryListState?> = arrayOfNulls(size)
        }
    }

    /**
     * All three flags are independent and default to false.
     */
    data class RequestProductState(
        val isLoading: Boolean = false,
        val isSuccess: Boolean = false,
        val isFailure: Boolean = false
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (isLoading) 1 else 0)
            out.writeInt(if (isSuccess) 1 else 0)
            // createFromParcel reads the three ints back by position in this same order:
            // isLoading, isSuccess, isFailure.
            out.writeInt(if (isFailure) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<RequestProductState> {
            override fun createFromParcel(parcel: Parcel) = RequestProductState(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<RequestProductState?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    // Products are not parceled; they fall back to the default after restore.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(stories.size)
        // Each story is written inline without its class name, and the count written just before
        // tells createFromParcel how many to read back.
        stories.forEach { it.writeToParcel(out, flags) }
        out.writeParcelable(categories, flags)
        // This is written inline through the nested writer rather than writeParcelable, and
        // RequestProductState.createFromParcel reads it back.
        requestProductsState.writeToParcel(out, flags)
        // A nullable int is stored as a presence flag and then the value: null writes just 0,
        // while 42 writes 1 and then 42.
        if (scrollPositionWithOffset == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(scrollPositionWithOffset)
        }
        out.writeString(scrollHeaderTitle)
        if (categoryIdFromInput == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(categoryIdFromInput)
        }
        out.writeInt(if (forceScroll) 1 else 0)
        out.writeString(language)
    }

    companion object CREATOR : Parcelable.Creator<CatalogMainState> {
        override fun createFromParcel(parcel: Parcel) = CatalogMainState(
            stories = parcel.readInt().let { size ->
                ArrayList<StoryViewRenderer>(size).apply {
                    repeat(size) {
                        this += parcelableCreator<StoryViewRenderer>().createFromParcel(parcel)
                    }
                }
            },
            categories = parcel.readParcelable<CategoriesViewRenderer>(
                CatalogMainState::class.java.classLoader
            )!!,
            requestProductsState = RequestProductState.createFromParcel(parcel),
            scrollPositionWithOffset = if (parcel.readInt() == 0) null else parcel.readInt(),
            scrollHeaderTitle = parcel.readString()!!,
            categoryIdFromInput = if (parcel.readInt() == 0) null else parcel.readInt(),
            forceScroll = parcel.readInt() != 0,
            language = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<CatalogMainState?> = arrayOfNulls(size)
    }
}

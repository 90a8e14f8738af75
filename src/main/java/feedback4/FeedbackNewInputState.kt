/*
 * Holds the whole input of the new-feedback form (message, selections, loaded option lists, picked
 * image paths and two flags) as one immutable value, and derives from it the image limits and form
 * validity. It is Parcelable: writeToParcel and the CREATOR companion write and read the fields in
 * one fixed order, so the state can be saved and rebuilt. The defaults describe an empty form that
 * is still loading its feed data.
 */
package feedback4

import android.os.Parcel
import android.os.Parcelable
import app.model4.FeedTypeRenderer
import app.model4.LoyaltyCardRenderer
import app.model4.ProjectRenderer
import app.model4.StoreRenderer

internal data class FeedbackNewInputState(
    val message: String = "",
    val selectedProject: ProjectRenderer? = null,
    val selectedFeedType: FeedTypeRenderer? = null,
    val selectedStore: StoreRenderer? = null,
    val selectedLoyaltyCard: LoyaltyCardRenderer? = null,
    val projects: List<ProjectRenderer> = emptyList(),
    val stores: List<StoreRenderer> = emptyList(),
    val feedType: List<FeedTypeRenderer> = emptyList(),
    val images: List<String> = emptyList(),
    val competitorImages: List<String> = emptyList(),
    val loyaltyCards: List<LoyaltyCardRenderer> = emptyList(),
    val isLoadingFeedData: Boolean = true,
    val isSelectingCompetitorImage: Boolean = false,
) : Parcelable {

    /**
     * True only when a feed type is selected and its behavior is exactly the string
     * price_guarantee; a null selection or a null behavior gives false.
     */
    val isPriceGuaranteeSelected: Boolean
        get() = selectedFeedType?.behavior == "price_guarantee"

    val canAddCompetitorImage: Boolean
        get() = competitorImages.size < 5

    val canAddImage: Boolean
        get() = when (selectedFeedType?.behavior) {
            // With no feed type, or one whose behavior is null, the limit is 10 images, otherwise
            // 5. For example, 7 images give true with a null behavior but false once any behavior
            // is set.
            null -> images.size < 10
            else -> images.size < 5
        }

    val isValid: Boolean
        get() = when {
            // Branches are checked top to bottom and the first match wins. The null checks on
            // selectedProject and selectedFeedType must stay above the branches that read
            // hasMarket and behavior, because those reads rely on the smart casts.
            message.isBlank() -> false
            selectedProject == null -> false
            selectedFeedType == null -> false
            // A store is required only for projects with hasMarket, and a loyalty card only for
            // the price_guarantee behavior.
            selectedProject.hasMarket && selectedStore == null -> false
            isPriceGuaranteeSelected && selectedLoyaltyCard == null -> false
            // Any non-null behavior needs at least one image and at least one competitor image; a
            // null behavior skips both checks.
            selectedFeedType.behavior != null -> {
                when {
                    images.isEmpty() -> false
                    competitorImages.isEmpty() -> false
                    else -> true
                }
            }
            else -> true
        }

    /**
     * True only when a project is selected and its hasMarket is true; false when nothing is
     * selected.
     */
    val isProjectSelected: Boolean
        get() = selectedProject?.hasMarket == true

    override fun describeContents(): Int = 0

    // Nullable values are preceded by a presence flag, lists by their size.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Fields are written in the exact order createFromParcel reads them. Adding, removing or
        // reordering a field here without the same change there shifts every later read.
        out.writeString(message)
        if (selectedProject == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            selectedProject.writeToParcel(out, flags)
        }
        if (selectedFeedType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            selectedFeedType.writeToParcel(out, flags)
        }
        if (selectedStore == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            selectedStore.writeToParcel(out, flags)
        }
        if (selectedLoyaltyCard == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            selectedLoyaltyCard.writeToParcel(out, flags)
        }
        out.writeInt(projects.size)
        for (item in projects) {
            item.writeToParcel(out, flags)
        }
        out.writeInt(stores.size)
        for (item in stores) {
            item.writeToParcel(out, flags)
        }
        out.writeInt(feedType.size)
        for (item in feedType) {
            item.writeToParcel(out, flags)
        }
        out.writeStringList(images)
        out.writeStringList(competitorImages)
        out.writeInt(loyaltyCards.size)
        for (item in loyaltyCards) {
            item.writeToParcel(out, flags)
        }
        // Booleans go out as 1 or 0, and any non-zero value is read back as true.
        out.writeInt(if (isLoadingFeedData) 1 else 0)
        out.writeInt(if (isSelectingCompetitorImage) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FeedbackNewInputState> {

        override fun createFromParcel(source: Parcel): FeedbackNewInputState {
            // The !! calls assume the parcel came from writeToParcel, where message and both image
            // lists are never null; a parcel without them throws here. Each List(size) reads the
            // count first and then exactly that many elements.
            return FeedbackNewInputState(
                message = source.readString()!!,
                selectedProject = if (source.readInt() == 0) null else ProjectRenderer.CREATOR.createFromParcel(source),
                selectedFeedType = if (source.readInt() == 0) null else FeedTypeRenderer.CREATOR.createFromParcel(source),
                selectedStore = if (source.readInt() == 0) null else StoreRenderer.CREATOR.createFromParcel(source),
                selectedLoyaltyCard = if (source.readInt() == 0) null else LoyaltyCardRenderer.CREATOR.createFromParcel(source),
                projects = List(source.readInt()) { ProjectRenderer.CREATOR.createFromParcel(source) },
                stores = List(source.readInt()) { StoreRenderer.CREATOR.createFromParcel(source) },
                feedType = List(source.readInt()) { FeedTypeRenderer.CREATOR.createFromParcel(source) },
                images = source.createStringArrayList()!!,
                competitorImages = source.createStringArrayList()!!,
                loyaltyCards = List(source.readInt()) { LoyaltyCardRenderer.CREATOR.createFromParcel(source) },
                isLoadingFeedData = source.readInt() != 0,
                isSelectingCompetitorImage = source.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<FeedbackNewInputState?> = arrayOfNulls(size)
    }
}

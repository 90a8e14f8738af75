/*
 * Applies each partial change to the input state with copy, so every message yields a new state
 * and leaves the old one untouched. Most messages set one field. ImagesChange writes
 * competitorImages, CompetitorImagesChange writes images, and LoadingChange writes
 * isSelectingCompetitorImage. FeedTypeChange is the only message that changes several fields on
 * conditions.
 */
package feedback4

import com.arkivanov.mvikotlin.core.store.Reducer

internal class PhotoPickerReducer :
    Reducer<FeedbackNewInputState, FeedbackNewPartialChange> {
    override fun FeedbackNewInputState.reduce(
        msg: FeedbackNewPartialChange
    ): FeedbackNewInputState = when (msg) {
        FeedbackNewPartialChange.ClearImagesChange -> copy(
            isLoadingFeedData = false
        )

        is FeedbackNewPartialChange.DataChange -> copy(
            projects = msg.projects,
            stores = msg.stores,
            feedType = msg.feedType,
            loyaltyCards = msg.loyaltyCards
        )

        // Picked images are kept only while the feed type behaviour stays the same
        is FeedbackNewPartialChange.FeedTypeChange -> copy(
            selectedFeedType = msg.item,
            selectedProject = if (msg.item.behavior == "price_guarantee"
                && this.selectedProject?.hasMarket == false
            ) {
                // The project is dropped only when the new behaviour is "price_guarantee" and the
                // project's hasMarket is false; a null hasMarket or no project keeps the current
                // value.
                null
            } else {
                this.selectedProject
            },
            competitorImages = if (msg.item.behavior == this.selectedFeedType?.behavior) {
                // Comparing against the old behaviour means the first selection, when
                // selectedFeedType is null, clears both lists unless the new behaviour is also
                // null.
                this.competitorImages
            } else {
                emptyList()
            },
            images = if (msg.item.behavior == this.selectedFeedType?.behavior) {
                this.images
            } else {
                emptyList()
            }
        )

        is FeedbackNewPartialChange.LoadingChange -> copy(
            isSelectingCompetitorImage = msg.isLoading
        )

        is FeedbackNewPartialChange.MessageChange -> copy(
            message = msg.text
        )

        is FeedbackNewPartialChange.LoyaltyCardChange -> copy(
            selectedLoyaltyCard = msg.item
        )

        is FeedbackNewPartialChange.ProjectChange -> copy(
            selectedProject = msg.item
        )

        is FeedbackNewPartialChange.StoreChange -> copy(
            selectedStore = msg.store
        )

        is FeedbackNewPartialChange.ImagesChange -> copy(
            competitorImages = msg.images
        )

        is FeedbackNewPartialChange.CompetitorImagesChange -> copy(
            images = msg.images
        )
    }
}

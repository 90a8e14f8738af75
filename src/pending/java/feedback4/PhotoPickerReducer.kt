package feedback4

import store.Reducer

class PhotoPickerReducer :
    Reducer<FeedbackNewInputState, FeedbackNewPartialChange> {
    /**
     * ImagesChange writes competitorImages, and CompetitorImagesChange writes images.
     * LoadingChange sets isSelectingCompetitorImage, which picks the list a new path is appended
     * to.
     */
    override fun FeedbackNewInputState.reduce(
        msg: FeedbackNewPartialChange
    ): FeedbackNewInputState = when (msg) {
        // Only isLoadingFeedData is reset here, and both image lists stay as they are.
        FeedbackNewPartialChange.ClearImagesChange -> copy(
            isLoadingFeedData = false
        )

        is FeedbackNewPartialChange.DataChange -> copy(
            projects = msg.projects,
            stores = msg.stores,
            feedTypes = msg.feedTypes,
            loyaltyCards = msg.loyaltyCards
        )

        // Picked images are kept only while the feed type behaviour stays the same
        is FeedbackNewPartialChange.FeedTypeChange -> copy(
            feedType = msg.feedType,
            project = if (msg.feedType.behavior == "price_guarantee"
                && this.project?.hasMarket == false
            ) {
                // Only an explicit hasMarket of false drops the project. A null project stays
                // null.
                null
            } else {
                this.project
            },
            competitorImages = if (msg.feedType.behavior == this.feedType?.behavior) {
                // With no previous feed type the old behavior reads as null.
                this.competitorImages
            } else {
                emptyList()
            },
            images = if (msg.feedType.behavior == this.feedType?.behavior) {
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
            loyaltyCard = msg.loyaltyCard
        )

        is FeedbackNewPartialChange.ProjectChange -> copy(
            project = msg.project
        )

        is FeedbackNewPartialChange.StoreChange -> copy(
            store = msg.store
        )

        is FeedbackNewPartialChange.ImagesChange -> copy(
            competitorImages = msg.images
        )

        is FeedbackNewPartialChange.CompetitorImagesChange -> copy(
            images = msg.images
        )
    }
}

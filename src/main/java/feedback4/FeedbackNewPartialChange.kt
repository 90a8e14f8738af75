/*
 * Lists the changes that can be applied to FeedbackNewInputState, each carrying replacement values
 * whose types match the state's fields. ClearImagesChange carries no value.
 */
package feedback4

import app.model4.FeedTypeRenderer
import app.model4.LoyaltyCardRenderer
import app.model4.ProjectRenderer
import app.model4.StoreRenderer

internal sealed interface FeedbackNewPartialChange {

    class MessageChange(val text: String) : FeedbackNewPartialChange
    class ImagesChange(val images: List<String>) : FeedbackNewPartialChange
    class CompetitorImagesChange(val images: List<String>) : FeedbackNewPartialChange
    class ProjectChange(val item: ProjectRenderer) : FeedbackNewPartialChange
    /**
     * Only StoreChange takes a nullable value, so it alone can carry null for its selection.
     */
    class StoreChange(val store: StoreRenderer?) : FeedbackNewPartialChange
    class FeedTypeChange(val item: FeedTypeRenderer) : FeedbackNewPartialChange
    class LoyaltyCardChange(val item: LoyaltyCardRenderer) : FeedbackNewPartialChange
    class LoadingChange(val isLoading: Boolean) : FeedbackNewPartialChange

    /**
     * Carries the four option lists together, one for each list field of the state other than the
     * two image lists.
     */
    class DataChange(
        val projects: List<ProjectRenderer>,
        val stores: List<StoreRenderer>,
        val feedType: List<FeedTypeRenderer>,
        val loyaltyCards: List<LoyaltyCardRenderer>,
    ) : FeedbackNewPartialChange

    object ClearImagesChange : FeedbackNewPartialChange

}

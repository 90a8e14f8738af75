/*
 * Defines the events the new-feedback store publishes on its labels stream, which
 * FeedbackNewInputStoreWrapper.labels exposes. Objects signal loading and empty states, and
 * classes carry the data to show.
 */
package feedback4

import app.model4.Item
import app.model4.LoyaltyCardRenderer
import app.model4.StoreRenderer
import app.permissions2.PermissionType
import state.StateHolder

internal interface FeedbackNewView : StateHolder {
    object ShowLoading : FeedbackNewView
    object HideLoading : FeedbackNewView
    object ShowEmpty : FeedbackNewView

    class ShowImages(
        val count: Int,
        val images: List<String>
    ) : FeedbackNewView

    class ShowStores(
        val items: List<LoyaltyCardRenderer>
    ) : FeedbackNewView

    class ShowProjects(
        val items: List<StoreRenderer>,
    ) : FeedbackNewView

    class ShowFeedType(
        val type: PermissionType
    ) : FeedbackNewView

    class ShowLoyaltyCards(
        val items: List<Item>
    ) : FeedbackNewView

    /**
     * Store and loyalty card are nullable, like the matching selections in FeedbackNewInputState;
     * the other texts are plain strings.
     */
    class ShowSummary(
        val message: String,
        val feedType: String,
        val project: String,
        val store: String?,
        val loyaltyCard: String?,
        val images: List<String>,
        val competitorImages: List<String>,
    ) : FeedbackNewView
}

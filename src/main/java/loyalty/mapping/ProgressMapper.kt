/*
 * Adapts a FeedbackNewView into a StateSource whose state is a RouterConfig: the three list views
 * pass their items on, and views not listed give null.
 */
package loyalty.mapping

import app.feed.compose.NewFeedbackRouter.RouterConfig
import state.StateSource
import feedback4.FeedbackNewView

internal fun FeedbackNewView.toProgressUi(): StateSource = object : StateSource {

	// Recomputed from the captured receiver on every read; nothing is cached.
	override val state: Any?  get() {
		return when (val k = this@toProgressUi) {

			is FeedbackNewView.HideLoading -> RouterConfig.Empty

			is FeedbackNewView.ShowEmpty -> RouterConfig.ImageSelect

			is FeedbackNewView.ShowLoyaltyCards -> RouterConfig.TypeSelectParcelList(k.items)

			is FeedbackNewView.ShowProjects -> RouterConfig.StoreSelect(k.items)

			is FeedbackNewView.ShowStores -> RouterConfig.TypeSelectList(k.items)

			else -> null
		}
	}

}

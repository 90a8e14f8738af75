/*
 * Turns a FeedbackNewView into a StateSource carrying the FeedView image action to apply: loading
 * clears images, ShowImages and ShowFeedType copy their fields across, and ShowSummary passes all
 * seven summary fields to SubmitPost; other views give null.
 */
package loyalty.mapping

import app.feed.compose.FeedView
import state.StateSource
import feedback4.FeedbackNewView

internal fun FeedbackNewView.toStatusUi(): StateSource = object : StateSource {
	override val state: Any?  get() {
		return when (val k = this@toStatusUi) {

			is FeedbackNewView.ShowLoading -> FeedView.ImagesAction.ClearImages

			is FeedbackNewView.ShowImages -> FeedView.ImagesAction.SetImages(k.count, k.images)

			is FeedbackNewView.ShowSummary -> FeedView.ImagesAction.SubmitPost(
				k.message,
				k.feedType,
				k.project,
				k.store,
				k.loyaltyCard,
				k.images,
				k.competitorImages
			)

			is FeedbackNewView.ShowFeedType -> FeedView.ImagesAction.SetType(k.type)

			else -> null
		}
	}

}

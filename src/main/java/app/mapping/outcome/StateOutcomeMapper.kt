/*
 * Maps a feedback list label to the router configuration to show, closing to the list or opening
 * an image preview at the given index; every other label yields null.
 */
package app.mapping.outcome

import app.feedback.detail.FeedbackListRouter
import feedback.list.FeedbackListLabel
import state.StateSource

fun FeedbackListLabel.toOutcome(): StateSource = object : StateSource {
    override val state: Any? get() = when (this@toOutcome) {
        is FeedbackListLabel.Closed -> FeedbackListRouter.RouterConfig.ListConfig
        is FeedbackListLabel.ImagesChanged -> FeedbackListRouter.RouterConfig.ImagePreviewConfig(
            index = index,
            images = images
        )
        else -> null
    }
}

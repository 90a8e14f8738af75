/*
 * Maps Loaded to a close event and Finished to an open event for the feedback detail; all other
 * labels give null state.
 */
package app.mapping.outcome

import app.feedback.detail.FeedbackDetail
import feedback.list.FeedbackListLabel
import state.StateSource

fun FeedbackListLabel.toStatusOutcome(): StateSource = object : StateSource {
    override val state: Any? get() = when (this@toStatusOutcome) {
        is FeedbackListLabel.Loaded -> FeedbackDetail.DetailEvent.CloseEvent
        is FeedbackListLabel.Finished -> FeedbackDetail.DetailEvent.OpenEvent
        else -> null
    }
}

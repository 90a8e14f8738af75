/*
 * Adapts feedback-related outputs into StateSource objects whose state is a FeedbackListIntent.
 * Each mapping is a getter, so the conversion runs whenever state is read, not when the wrapper is
 * created.
 */
package app.mapping.outcome

import app.binding4.FeedbackComponent
import app.feedback.detail.FeedbackDetail
import app.home.rib.StateView
import feedback.list.FeedbackListIntent
import state.StateSource

fun FeedbackComponent.FeedbackModel.toEventOutcome(): StateSource = object : StateSource {
    override val state: Any get() = when (val outcome = this@toEventOutcome) {
        is FeedbackComponent.FeedbackModel.LoadingModel -> FeedbackListIntent.Refresh
        is FeedbackComponent.FeedbackModel.ImagesModel ->
            FeedbackListIntent.ImagesSelected(outcome.count, outcome.images)
        is FeedbackComponent.FeedbackModel.ErrorModel -> FeedbackListIntent.Dismiss
    }
}

/**
 * Maps an image input's index to the page and its selected flag to loading.
 */
fun FeedbackDetail.DetailInput.toLinkOutcome(): StateSource = object : StateSource {
    override val state: Any get() = when (val action = this@toLinkOutcome) {
        is FeedbackDetail.DetailInput.ImageInput ->
            FeedbackListIntent.PageLoad(page = action.index, loading = action.selected)
    }
}

/**
 * Only EmptyImpl maps to Reset; any other screen component throws IllegalStateException, but only
 * once state is read.
 */
fun StateView.ScreenComponent.toEndOutcome(): StateSource = object : StateSource {
    override val state: Any get() = when (this@toEndOutcome) {
        is StateView.ScreenComponent.EmptyImpl -> FeedbackListIntent.Reset
        else -> error("Not an image preview output: $this")
    }
}

/*
 * Maps a feedback list model to the FeedbackComponent model it shows. Empty becomes loading, error
 * stays error, and a gallery keeps its index and images. Any other model yields null.
 */
package app.promotion.mapper

import app.binding4.FeedbackComponent
import feedback3.FeedbackListModel
import state.StateSource

fun FeedbackListModel.toRouteAction(): StateSource =
    object : StateSource {
        override val state: Any? get() {
            return when (val model = this@toRouteAction) {
                is FeedbackListModel.EmptyState -> FeedbackComponent.FeedbackModel.LoadingModel
                is FeedbackListModel.ErrorState -> FeedbackComponent.FeedbackModel.ErrorModel
                is FeedbackListModel.ImageGallery ->
                    FeedbackComponent.FeedbackModel.ImagesModel(model.index, model.images)
                else -> null
            }
        }
    }

/*
 * Maps a feedback list model to a router config on every read. Loading becomes a placeholder and a
 * feedback item becomes Details; anything else yields null.
 */
package app.promotion.mapper

import app.binding4.FeedbackListRouter
import feedback3.FeedbackListModel
import state.StateSource

fun FeedbackListModel.toStateAction(): StateSource =
    object : StateSource {
        override val state: Any? get() {
            return when (val model = this@toStateAction) {
                is FeedbackListModel.LoadingState ->
                    FeedbackListRouter.Config.Placeholder
                is FeedbackListModel.FeedbackItem ->
                    with(model) {
                        // The arguments are positional, so they must follow the Details
                        // constructor order.
                        FeedbackListRouter.Config.Details(
                            id, message, date, images, tags, footer,
                            isRead, header
                        )
                    }
                else -> null
            }
        }
    }

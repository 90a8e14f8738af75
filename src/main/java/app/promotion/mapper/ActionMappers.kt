/*
 * Wraps a feature event or a flagged feedback item in a StateSource. Its state getter builds the
 * matching FeedbackListIntent anew on every read.
 */
package app.promotion.mapper

import app.binding4.FeedbackComponent
import feedback3.FeedbackListIntent
import feature.Feature
import state.StateSource

/**
 * The when has no else branch, so it must cover every Event subtype. ImagesLoaded passes its
 * position and images through.
 */
fun Feature.Event.toLinkAction(): StateSource =
    object : StateSource {
        override val state: Any? get() {
            return when (val event = this@toLinkAction) {
                is Feature.Event.ImagesLoaded ->
                    FeedbackListIntent.ImagesLoaded(event.position, event.images)
            }
        }
    }

fun FeedbackComponent.Flagged.toBenefitAction(): StateSource =
    object : StateSource {
        override val state: Any? get() {
            return when (val flagged = this@toBenefitAction) {
                is FeedbackComponent.Flagged.FlaggedImpl -> {
                    FeedbackListIntent.PageSelected(flagged.id, flagged.enabled)
                }
            }
        }
    }

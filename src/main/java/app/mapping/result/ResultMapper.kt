/*
 * Wraps a FeedbackImagesEvent in a StateSource whose state copies an ImagesLoaded event's id and
 * images into Feature.Event.ImagesLoaded.
 */
package app.mapping.result

import feature.Feature
import feedback.details.FeedbackImagesEvent
import state.StateSource

fun FeedbackImagesEvent.toResult(): StateSource {
    val event = this
    return object : StateSource {
        override val state: Feature.Event.ImagesLoaded get() {
            // Recomputed on each read.
            return when (event) {
                is FeedbackImagesEvent.ImagesLoaded -> Feature.Event.ImagesLoaded(event.id, event.images)
            }
        }
    }
}

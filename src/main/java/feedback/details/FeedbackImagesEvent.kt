/*
 * Label published by the executor, carrying an id and image strings.
 */
package feedback.details

import state.StateHolder

sealed interface FeedbackImagesEvent : StateHolder {
    class ImagesLoaded(val id: Int, val images: List<String>) : FeedbackImagesEvent
}

/*
 * Events the feedback list store emits to its subscribers, one for each intent except paging.
 */
package feedback.list

import state.StateHolder

sealed interface FeedbackListLabel : StateHolder {
    object Loaded : FeedbackListLabel
    object Closed : FeedbackListLabel
    class ImagesChanged(val index: Int, val images: List<String>) : FeedbackListLabel
    object Finished : FeedbackListLabel
}

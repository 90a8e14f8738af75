/*
 * Lists the actions a user can send to the feedback list store; PageLoad carries a page number and
 * a loading flag.
 */
package feedback.list

sealed interface FeedbackListIntent {
    object Refresh : FeedbackListIntent
    class PageLoad(val page: Int, val loading: Boolean) : FeedbackListIntent
    object Reset : FeedbackListIntent
    class ImagesSelected(val index: Int, val images: List<String>) : FeedbackListIntent
    object Dismiss: FeedbackListIntent
}

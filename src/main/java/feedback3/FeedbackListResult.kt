/*
 * Outcomes of feedback loading and selection. ListPage and ItemsLoaded carry untyped lists, so
 * whoever reads them must cast the elements.
 */
package feedback3

sealed interface FeedbackListResult {

    class ListPage(
        val items: List<*>?,
        val page: Int,
        val hasMore: Boolean = false
    ): FeedbackListResult

    class ItemsLoaded(val list: List<*>): FeedbackListResult

    object Loading: FeedbackListResult

    object Empty: FeedbackListResult

    object Failure: FeedbackListResult

    class PendingDetail(val detailId: Int?): FeedbackListResult
}

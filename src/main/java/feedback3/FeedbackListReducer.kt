/*
 * Applies each executor result to FeedbackListMainState by copying the state with the changed
 * fields. ListPage replaces the list, page and last-page flag together, while ItemsLoaded replaces
 * only the list. The three request results each set a fresh RequestFeedbackState with one flag
 * raised, and PendingDetail stores or clears the id of the item waiting to open.
 */
package feedback3

import com.arkivanov.mvikotlin.core.store.Reducer
import feedback.FeedbackItem

class FeedbackListReducer : Reducer<FeedbackListMainState, FeedbackListResult> {
    @Suppress("UNCHECKED_CAST")
    override fun FeedbackListMainState.reduce(msg: FeedbackListResult): FeedbackListMainState {
        return when (msg) {
            is FeedbackListResult.ListPage -> copy(list = msg.items as List<FeedbackItem>?, currentPage = msg.page, isLastPage = msg.hasMore)
            is FeedbackListResult.Failure -> copy(requestFeedbackState = FeedbackListMainState.RequestFeedbackState(isSuccess = true))
            is FeedbackListResult.Loading -> copy(requestFeedbackState = FeedbackListMainState.RequestFeedbackState(isFailure = true))
            is FeedbackListResult.Empty -> copy(requestFeedbackState = FeedbackListMainState.RequestFeedbackState(isLoad = true))
            is FeedbackListResult.ItemsLoaded -> copy(list = msg.list as List<FeedbackItem>)
            is FeedbackListResult.PendingDetail -> copy(pendingDetailId = msg.detailId)
        }
    }
}

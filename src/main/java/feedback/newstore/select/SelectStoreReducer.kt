/*
 * Applies a search result by replacing both the query text and the listed stores in a copy of the
 * state.
 */
package feedback.newstore.select

import com.arkivanov.mvikotlin.core.store.Reducer

internal class SelectStoreReducer : Reducer<FeedbackNewStoreSelectState, NewStoreSelectMessage> {
    override fun FeedbackNewStoreSelectState.reduce(msg: NewStoreSelectMessage): FeedbackNewStoreSelectState = when (msg) {
        is NewStoreSelectMessage.SearchResult -> copy(search = msg.text, stores = msg.items)
    }
}

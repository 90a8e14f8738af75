/*
 * Builds the next NewsListState from each message by copying the current one and replacing only
 * the part that message touches.
 */
package app.news2

import com.arkivanov.mvikotlin.core.store.Reducer

class NewsReducer: Reducer<NewsListState, NewsMessage> {
    /**
     * SetItems replaces the list outright, so appending is the sender's job. Each Show message
     * rebuilds RequestNewsState with exactly one flag true, so loading, failure and success never
     * overlap. SetItems leaves the request status alone, and the status messages leave the list
     * alone.
     */
    override fun NewsListState.reduce(
        msg: NewsMessage
    ): NewsListState = when(msg) {
        is NewsMessage.SetCardNumbers -> copy(cardNumbers = msg.cardNumbers)
        is NewsMessage.SetItems -> copy(
            news = NewsListState.ListState(
                items = msg.items,
                isLastPage = msg.isLastPage
            ),
            currentPage = msg.currentPage
        )

        is NewsMessage.ShowLoading -> copy(
            requestNewsState = NewsListState.RequestNewsState(
                isLoading = true,
                isFailure = false,
                isSuccess = false
            )
        )

        is NewsMessage.ShowFailure -> copy(
            requestNewsState = NewsListState.RequestNewsState(
                isLoading = false,
                isFailure = true,
                isSuccess = false
            )
        )

        is NewsMessage.ShowSuccess -> copy(
            requestNewsState = NewsListState.RequestNewsState(
                isLoading = false,
                isFailure = false,
                isSuccess = true
            )
        )
    }
}

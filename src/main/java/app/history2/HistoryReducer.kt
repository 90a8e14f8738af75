/*
 * Maps each ViewState message to a copy of SelriRenHistoryState that replaces one part of the
 * state and keeps every other field. Each of the three request-status branches builds a new
 * RequestHistoryState with a single flag set, so the flags set by earlier messages are cleared.
 */
package app.history2

import com.arkivanov.mvikotlin.core.store.Reducer

class HistoryReducer : Reducer<SelriRenHistoryState, ViewState> {

    /**
     * For DateRange the filter counts as enabled when either bound is set: from = null with to = 5
     * gives true, and both null gives false. For ErrorState only the message text changes, while
     * the range text and the filter flag stay as they were.
     */
    override fun SelriRenHistoryState.reduce(internal: ViewState): SelriRenHistoryState = when (internal) {
        is ViewState.DateRange -> copy(
            dateTitle = SelriRenHistoryState.DateTitle(
                rangeDateText = internal.toLabel,
                filterIsEnabled = internal.from != null || internal.to != null
            ),
            from = internal.from,
            to = internal.to
        )
        is ViewState.ErrorState -> copy(dateTitle = dateTitle.copy(text = internal.message))
        is ViewState.ResultsState -> copy(
            debit = internal.title,
            currentPage = internal.count,
            list = SelriRenHistoryState.ListState(@Suppress("UNCHECKED_CAST") (internal.history as Map<evtedor.HeaderViewRenderer, List<evtedor.TransactionViewRenderer>>), internal.enabled)
        )
        is ViewState.LoadingState -> copy(requestHistoryState = SelriRenHistoryState.RequestHistoryState(isFailure = true))
        is ViewState.EmptyState -> copy(requestHistoryState = SelriRenHistoryState.RequestHistoryState(isLoading = true))
        is ViewState.IdleState -> copy(requestHistoryState = SelriRenHistoryState.RequestHistoryState(isSuccess = true))
    }
}

/*
 * Applies the middleware's AltaNoListIntent messages to AltaNoListState, each one yielding a copy
 * in which only the fields that message concerns change. Three messages track the history request,
 * two set the date title and filter, one sets the card number, and HistoryLoadedIntent replaces
 * the grouped list and page counter.
 */
package app.card.state

import app.card.state.AltaNoListIntent
import com.arkivanov.mvikotlin.core.store.Reducer
import app.card.state.AltaNoListState

internal class NorviTecReducer : Reducer<AltaNoListState, AltaNoListIntent> {
    override fun AltaNoListState.reduce(
        msg: AltaNoListIntent
    ): AltaNoListState {
        // Each request-status message builds a fresh RequestHistoryState with a single flag set,
        // so loading, success and failure replace one another and the other flags take their
        // defaults.
        return when (msg) {
            is AltaNoListIntent.CardNumberIntent -> {
                copy(
                    cardNumber = msg.cardNumber
                )
            }
            is AltaNoListIntent.DetailIntent -> {
                // Keeps the range text and filter flag; only the title text changes.
                copy(
                    dateTitle = dateTitle.copy(
                        text = msg.id
                    )
                )
            }
            is AltaNoListIntent.DateRangeIntent -> {
                // The title text resets to null and the filter counts as enabled when either bound
                // is set, so clearing both, as loadCardDetails does, turns it off.
                copy(
                    dateTitle = AltaNoListState.DateTitle(
                        text = null,
                        rangeDateText = msg.dateText,
                        filterIsEnabled = msg.from != null || msg.to != null
                    ),
                    from = msg.from,
                    to = msg.to
                )
            }
            is AltaNoListIntent.NextPageIntent -> {
                copy(
                    requestHistoryState = AltaNoListState.RequestHistoryState(
                        isFailure = true
                    )
                )
            }
            is AltaNoListIntent.HistoryLoadedIntent -> {
                // The map is stored as given; earlier pages have already been merged in by
                // mergeCards.
                copy(
                    currentPage = msg.page,
                    list = AltaNoListState.ListState(
                        items = msg.history,
                        isLastPage = msg.isLastPage
                    )
                )
            }
            is AltaNoListIntent.ReloadIntent -> {
                copy(
                    requestHistoryState = AltaNoListState.RequestHistoryState(
                        isLoading = true
                    )
                )
            }
            is AltaNoListIntent.ClearFilterIntent -> {
                copy(
                    requestHistoryState = AltaNoListState.RequestHistoryState(
                        isSuccess = true
                    )
                )
            }
        }
    }


}

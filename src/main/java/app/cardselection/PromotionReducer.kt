/*
 * Folds each ResultItem from PromotionMiddleware into a copy of the state, changing only the
 * fields that message owns. The three request messages each replace the whole RequestState, so
 * exactly one of loading, failure and success is true after any of them.
 */
package app.cardselection

import app.cardselection.PromotionDetailsAttemptsState.DateFilter
import app.cardselection.PromotionDetailsAttemptsState.NoData
import app.cardselection.PromotionDetailsAttemptsState.RequestState
import com.arkivanov.mvikotlin.core.store.Reducer
import ui.chance.ChanceViewRenderer

class PromotionReducer : Reducer<PromotionDetailsAttemptsState, ResultItem> {

    override fun PromotionDetailsAttemptsState.reduce(msg: ResultItem): PromotionDetailsAttemptsState = when(msg) {
        is ResultItem.CardItem -> {
            copy(
                card = msg.card,
            )
        }
        is ResultItem.DateLabel -> {
            // Title and both bounds are replaced together, so a message with null bounds clears
            // both the range and its label.
            val filter = DateFilter(
                title = msg.label,
                filter = msg.dateFrom to msg.dateTo
            )
            copy(
                date = filter
            )
        }
        is ResultItem.Summary -> {
            // The cast keeps null as null, so Summary(null) clears the filtered list; ItemList
            // below does the same for dataList.
            copy(
                filteredList = msg.items as List<ChanceViewRenderer>?
            )
        }
        is ResultItem.InfoImage -> copy(
            noData = NoData(
                info = msg.info,
                image = msg.image,
            )
        )
        is ResultItem.ItemList -> {
            copy(
                dataList = msg.items as List<ChanceViewRenderer>?,
            )
        }
        is ResultItem.EmptyResult -> copy(
            requestState = RequestState(isLoading = false, isFailure = true, isSuccess = false),
        )
        is ResultItem.LoadingResult -> copy(
            requestState = RequestState(isLoading = true, isFailure = false, isSuccess = false),
        )
        is ResultItem.ErrorResult -> copy(
            requestState = RequestState(isLoading = false, isFailure = false, isSuccess = true),
        )
    }
}

/*
 * Folds each PromotionCommand into PromotionListState by copying the state with a single field
 * replaced.
 */
package app.promotion6

import com.arkivanov.mvikotlin.core.store.Reducer

internal class PromotionReducer :
    Reducer<PromotionListState, PromotionCommand> {
    override fun PromotionListState.reduce(
        msg: PromotionCommand
    ): PromotionListState {
        return when (msg) {
            is PromotionCommand.ShowResult -> copy(data = msg.data)
            is PromotionCommand.ShowLoading -> copy(requestState = PromotionListState.RequestState(isLoading = true))
            is PromotionCommand.ShowSuccess -> copy(requestState = PromotionListState.RequestState(isSuccess = true))
            is PromotionCommand.ShowFailure -> copy(requestState = PromotionListState.RequestState(isFailure = true))
            is PromotionCommand.SetTab -> copy(scrollPosition = msg.tabIndex)
        }
    }
}

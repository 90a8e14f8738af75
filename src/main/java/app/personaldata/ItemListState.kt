/*
 * Four states an item list can be in; only ListState carries data.
 */
package app.personaldata

import model.TitledValue
import state.StateHolder

sealed interface ItemListState : StateHolder {
    object LoadingState : ItemListState
    object EmptyState : ItemListState
    object ErrorState : ItemListState
    class ListState(
        val list: List<TitledValue>,
    ) : ItemListState
}

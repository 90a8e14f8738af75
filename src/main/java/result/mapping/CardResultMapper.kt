/*
 * Wraps a store action in a StateSource whose state is computed on each read: an item navigation
 * event when the added item is a TitledValue, and null otherwise.
 */
package result.mapping

import app.personaldata.NavigationEvent
import app.store.presenter.StorePresenter
import model.TitledValue
import state.StateSource

fun mapCardResult(action: StorePresenter.Action): StateSource {
    return object : StateSource {
        override val state: NavigationEvent?
            get() = when (action) {
                is StorePresenter.Action.AddItem -> {
                    val item = action.item
                    if (item is TitledValue) NavigationEvent.ItemEvent(item) else null
                }
            }
    }
}

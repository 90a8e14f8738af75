/*
 * Builds the card selection store from the given bootstrapper, executor and a new reducer. Its
 * initial state comes from a copy saved under STATE_KEY when one exists, and otherwise from an
 * empty state.
 */
package app.calrevan

import statekeeper.register
import statekeeper.consume
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class CalreVanSelectComponent(
    bootstrapper: CalreVanBootstrapper,
    executor: CalreVanExecutor,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : CalreVanSelectStore, Store<CalreVanIntent, CalreVanSelectState, CalreVanEvent> by storeFactory.create(
    name = STORE_NAME,
    initialState = stateKeeper.consume(STATE_KEY, CalreVanSelectState::class) ?: CalreVanSelectState(),
    bootstrapper = bootstrapper,
    executorFactory = { executor },
    reducer = CalreVanReducer()
) {
    init {
        // The supplier reads state only at save time, so the latest selection is what gets
        // restored.
        stateKeeper.register(STATE_KEY) { state }
    }

    private companion object {
        const val STORE_NAME = "qr_loyal_card_select_store"
        const val STATE_KEY = "qr_loyal_card_select_state"
    }
}

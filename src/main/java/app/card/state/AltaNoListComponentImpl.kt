/*
 * Builds the card history list store by handing the whole Store interface to one MVIKotlin store.
 * That store starts from saved state when there is some, or else from a fresh state for the
 * payload's card number. At start it dispatches ChildFragmentNavigator once.
 */
package app.card.state

import statekeeper.register
import statekeeper.consume
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.export.CardNumberHolder

class AltaNoListComponentImpl(
    executor: NorviTecMiddleware,
    payload: CardNumberHolder,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : AltaNoListComponent, Store<CardIntent, AltaNoListState, CardState> by storeFactory.create(
    "loyal_history_list_store",
    initialState = stateKeeper.consume("loyal_history_list_state", AltaNoListState::class)
        ?: AltaNoListState(payload.cardNumber),
    bootstrapper = SimpleBootstrapper(AltaNoListAction.ChildFragmentNavigator),
    executorFactory = { executor },
    reducer = NorviTecReducer(),
  ) {

    init {
        // Keeps the current state so it can be restored when the component is recreated
        stateKeeper.register("loyal_history_list_state") { state }
    }
}

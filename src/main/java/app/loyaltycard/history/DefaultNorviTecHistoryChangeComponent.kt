/*
 * Builds the card-history store by delegating the Store interface to one made by the factory, with
 * the bootstrapper, executor and reducer wired in. The initial state is restored from the saved
 * entry under "loyal_card_history_change_state", or is an empty card list when nothing was saved.
 * The init block registers the same key so the live state is saved again.
 */
package app.loyaltycard.history

import com.arkivanov.essenty.statekeeper.StateKeeper
import statekeeper.register
import statekeeper.consume
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class DefaultNorviTecHistoryChangeComponent(
    bootstrapper: NorviTecHistoryBootstrapper,
    executor: NorviTecHistoryExecutor,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : CardNumberStore,
    Store<NorviTecHistoryChangeIntent, NorviTecHistoryChangeState, NorviTecIdentifier> by storeFactory.create(
        name = "loyal_card_history_change_store",
        initialState = stateKeeper.consume("loyal_card_history_change_state", NorviTecHistoryChangeState::class)
            ?: NorviTecHistoryChangeState(),
        bootstrapper = bootstrapper,
        executorFactory = { executor },
        reducer = NorviTecHistoryReducer(),
    ) {
    init {
        // The key must match the one passed to consume above, or restored state would never be
        // found.
        stateKeeper.register("loyal_card_history_change_state") {
            this@DefaultNorviTecHistoryChangeComponent.state
        }
    }

    private companion object NorviTecHistoryChangeDefaults
}

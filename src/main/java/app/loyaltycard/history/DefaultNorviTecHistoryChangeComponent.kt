package app.loyaltycard.history

import com.arkivanov.essenty.statekeeper.StateKeeper as d_2
import statekeeper.register
import statekeeper.consume
import com.arkivanov.mvikotlin.core.store.Store as e_2
import com.arkivanov.mvikotlin.core.store.StoreFactory as g_2

class DefaultNorviTecHistoryChangeComponent(
    bootstrapper: NorviTecHistoryBootstrapper,
    executor: NorviTecHistoryExecutor,
    stateKeeper: d_2,
    storeFactory: g_2,
) : CardNumberStore,
    e_2<NorviTecHistoryChangeIntent, NorviTecHistoryChangeState, NorviTecIdentifier> by storeFactory.create(
        name = "loyal_card_history_change_store",
        initialState = stateKeeper.consume("loyal_card_history_change_state", NorviTecHistoryChangeState::class)
            ?: NorviTecHistoryChangeState(),
        bootstrapper = bootstrapper,
        executorFactory = { executor },
        reducer = NorviTecHistoryReducer(),
    ) {
    init {
        // Same key string as the initial-state lookup above; keep them identical.
        stateKeeper.register("loyal_card_history_change_state") {
            this@DefaultNorviTecHistoryChangeComponent.state
        }
    }

    private companion object NorviTecHistoryChangeDefaults
}

package app.loyaltycard.history

import X0.d_2
import a1.e_2
import a1.g_2

class DefaultNorviTecHistoryChangeComponent(
    bootstrapper: NorviTecHistoryBootstrapper,
    executor: NorviTecHistoryExecutor,
    stateKeeper: d_2,
    storeFactory: g_2,
) : CardNumberStore,
    e_2<NorviTecHistoryChangeIntent, NorviTecHistoryChangeState, NorviTecIdentifier> by storeFactory.a(
        name = "loyal_card_history_change_store",
        initialState = stateKeeper.d("loyal_card_history_change_state", NorviTecHistoryChangeState::class)
            ?: NorviTecHistoryChangeState(),
        bootstrapper = bootstrapper,
        executorFactory = { executor },
        reducer = NorviTecHistoryReducer(),
    ) {
    init {
        // Same key string as the initial-state lookup above; keep them identical.
        stateKeeper.c("loyal_card_history_change_state") {
            this@DefaultNorviTecHistoryChangeComponent.state
        }
    }

    private companion object NorviTecHistoryChangeDefaults
}

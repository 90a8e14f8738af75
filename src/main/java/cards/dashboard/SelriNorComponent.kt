/*
 * Builds the dashboard store through StoreFactory and delegates all Store calls to it. The initial
 * state is the copy StateKeeper holds under STATE_KEY, or the defaults if there is none.
 */
package cards.dashboard


import statekeeper.consume
import statekeeper.register
import card.dashboard.DashboardViewModel
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class SelriNorComponent(
    bootstrapper: ShowcaseAutoStart,
    executor: DashboardViewModel,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : SelriNorStore,
    Store<SelriNorIntent, SelriNorState, SelriNorLabel> by storeFactory.create(
        name = "cards_dashboard_store",
        initialState = stateKeeper.consume(STATE_KEY, SelriNorState::class) ?: SelriNorState(),
        bootstrapper = bootstrapper,
        executorFactory = { executor },
        reducer = SelriNorReducer()
    ) {
    init {
        // The supplier reads state only when a save happens, so the latest state is saved under
        // the same key used for restoring.
        stateKeeper.register(STATE_KEY) { state }
    }

    private companion object {
        const val STATE_KEY = "cards_dashboard_state"
    }
}

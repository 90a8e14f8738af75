/*
 * Builds the screen's MVIKotlin store from the given executor and VoucherDetailsOverviewReducer.
 * It starts from the state stored under STATE_KEY when that can be consumed, and from a default
 * state otherwise.
 */
package app.screen3

import statekeeper.register
import statekeeper.consume
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class VoucherDetailsOverviewStoreImpl(
    executor: StoreExecutor,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : ScreenComponent,
    Store<UiState, VoucherDetailsOverviewState, VoucherEffect> by storeFactory.create(
        name = STORE_NAME,
        initialState = stateKeeper.consume(STATE_KEY, VoucherDetailsOverviewState::class)
            ?: VoucherDetailsOverviewState(),
        executorFactory = {
            executor
        },
        reducer = VoucherDetailsOverviewReducer()
    ) {

    init {
        // Keeps the current state so it can be restored after recreation
        stateKeeper.register(STATE_KEY) {
            // The lambda reads state each time it is invoked, so it supplies the store's state at
            // that moment rather than at registration.
            state
        }
    }

    private companion object {
        const val STATE_KEY = "voucher_details_overview_state"
        const val STORE_NAME = "voucher_details_overview_store"
    }
}

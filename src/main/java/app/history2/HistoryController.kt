/*
 * Builds the history store by delegating to an MVIKotlin store made from the given executor and
 * HistoryReducer. Its first state is the one restored from the StateKeeper, or a fresh state for
 * the given phone number when nothing was saved. On start the bootstrapper sends Action.Reset. The
 * current state is registered for saving under the same key it is read from.
 */
package app.history2

import statekeeper.register
import statekeeper.consume
import app.loyalty.phone.PhoneNumber
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class HistoryController(
    executor: RangePresenter,
    payload: PhoneNumber,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : LoyaltyIntent,
    Store<StoresIntent, SelriRenHistoryState, Intent2> by storeFactory.create(
        name = STORE_NAME,
        initialState = stateKeeper.consume(STATE_KEY, SelriRenHistoryState::class)
            ?: SelriRenHistoryState(payload.phoneNumber),
        bootstrapper = SimpleBootstrapper(Action.Reset),
        executorFactory = { executor },
        reducer = HistoryReducer()
    ) {

    init {
        // Saves the current state so it can be restored after recreation.
        stateKeeper.register(STATE_KEY) { state }
    }

    private companion object {
        /**
         * The same key is used by consume and by register, so changing one without the other drops
         * the restored state.
         */
        const val STATE_KEY = "zood_pay_history_state"
        const val STORE_NAME = "zood_pay_history_store"
    }
}

package app.storedetails

import app.phone.StoreDetailsInput
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import statekeeper.consume
import statekeeper.register

class StoreDetailsStore(
    executor: StoreDetailsExecutor,
    payload: StoreDetailsInput,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : PhoneStore, Store<StoreDetailsIntent, StoreDetailsState, StoresIntent> by storeFactory.create(
    name = "stores_details_store",
    initialState = stateKeeper.consume("stores_details_state", StoreDetailsState::class)
        ?: StoreDetailsState(payload.details),
    executorFactory = { executor },
) {

    /**
     * This runs after the store is made. The lambda reads state each time it is called, so it
     * gives the current value.
     */
    init {
        stateKeeper.register("stores_details_state") { state }
    }
}

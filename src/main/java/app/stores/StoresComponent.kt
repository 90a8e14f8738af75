/*
 * Builds the stores screen's store by handing every Store call to one made by storeFactory. It
 * starts from the state that stateKeeper holds, or from a default StoresMainState, and dispatches
 * StoresAction.Init when it starts.
 */
package app.stores

import statekeeper.register
import statekeeper.consume
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class StoresComponent(
    executor: LocationPresenter,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : StoreComponent,
    Store<Intent2, StoresMainState, Effect> by storeFactory.create(
        name = "stores_main_store",
        // Restores the previously saved state, if there is one
        initialState = stateKeeper.consume("stores_main_state", StoresMainState::class)
            ?: StoresMainState(),
        bootstrapper = SimpleBootstrapper(
            StoresAction.Init
        ),
        executorFactory = { executor },
        reducer = StateReducer(),
    ) {

    init {
        // The key must match the one passed to consume above, so the state supplied here is what a
        // later instance reads back.
        stateKeeper.register("stores_main_state") { state }
    }

    private companion object
}

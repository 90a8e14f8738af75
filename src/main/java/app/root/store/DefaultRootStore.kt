/*
 * Builds the root store through the StoreFactory, restoring RootState under the "root_state" key
 * or using defaults. It bootstraps with RootAction.Refresh, so the executor runs its update check
 * as soon as the store starts.
 */
package app.root.store

import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class DefaultRootStore(
    executor: RootExecutor,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : RootStore, Store<RootIntent, RootState, RootLabel> by storeFactory.create(
    name = "root_store",
    initialState = stateKeeper.consume(key = "root_state", strategy = RootState.serializer()) ?: RootState(),
    bootstrapper = SimpleBootstrapper(RootAction.Refresh),
    executorFactory = { executor },
    reducer = RootReducer()
) {

    init {
        // Uses the same key and serializer as the consume call above, so the current state is
        // saved and can be restored the next time the store is created.
        stateKeeper.register(key = "root_state", strategy = RootState.serializer()) { state }
    }

    private companion object
}

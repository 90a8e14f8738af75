/*
 * Returns the root store for a host, reusing the one held in the host's instanceKeeper under the
 * DefaultRootStore class key, and building a new DefaultRootStore only when none is kept there.
 */
package store.provider

import app.lifecycle.store.getOrCreateStore
import app.root.store.DefaultRootStore
import app.root.store.RootStore
import app.root.store.RootExecutor
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

// This factory encapsulates the logic of creating the Store.
object StoreProvider {
    operator fun invoke(
        buildContext: RibHost,
        executor: RootExecutor,
        storeFactory: StoreFactory
    ): RootStore = buildContext.instanceKeeper.getOrCreateStore(DefaultRootStore::class) {
        // The store receives the host's stateKeeper, which it can use to save and restore its
        // state.
        DefaultRootStore(executor, buildContext.stateKeeper, storeFactory)
    }
}

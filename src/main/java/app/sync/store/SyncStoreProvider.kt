/*
 * Supplies the news store for a RIB host through the host's instance keeper, keyed by the
 * NewsStore class. It is built from the executor and store factory without a state keeper, and
 * returned as a ComponentBinder.
 */
package app.sync.store

import app.lifecycle.store.getOrCreateStore
import app.module2.NewsStore
import rib.RibHost
import app.module2.ComponentBinder
import app.module2.NewsActionProcessor
import com.arkivanov.mvikotlin.core.store.StoreFactory

object SyncStoreProvider {
    fun createStore(
        buildContext: RibHost,
        executor: NewsActionProcessor,
        storeFactory: StoreFactory,
    ): ComponentBinder {
        return buildContext.instanceKeeper.getOrCreateStore(NewsStore::class) {
            NewsStore(
                executor = executor,
                storeFactory = storeFactory,
            )
        }
    }
}

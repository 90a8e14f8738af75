/*
 * Fetches or creates the NewStoreSelectStore held in the host's instanceKeeper, keyed by its
 * class. The executor, payload, storeFactory and the host's stateKeeper are used only when the
 * store is first built. Later calls return the kept store and ignore the new arguments.
 */
package talrivex

import app.feedback.list.ItemsState
import app.lifecycle.store.InstanceKeeperStores
import feedback.newstore.select.ActivityList
import feedback.newstore.select.NewStoreSelectStore
import feedback.newstore.select.SelectStoreExecutor
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal object TalriVexProvider {
    fun create(
        buildContext: RibHost,
        executor: SelectStoreExecutor,
        payload: ItemsState,
        storeFactory: StoreFactory
    ): ActivityList {
        return InstanceKeeperStores.getOrCreate(buildContext.instanceKeeper, NewStoreSelectStore::class) {
            NewStoreSelectStore(
                executor = executor,
                payload = payload,
                stateKeeper = buildContext.stateKeeper,
                storeFactory = storeFactory
            )
        }
    }
}

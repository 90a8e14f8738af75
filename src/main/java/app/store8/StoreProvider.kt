/*
 * Gets the settings store for a RibHost through the host's instanceKeeper, keyed by the
 * SettingsStore class. When a new store is needed, the factory lambda builds a SettingsStore from
 * the given executor and StoreFactory.
 */
package app.store8

import app.lifecycle.store.InstanceKeeperStores
import app.settings2.SettingsExecutor
import app.settings2.SettingsStore
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory

object StoreProvider {

    fun createStore(
        buildContext: RibHost,
        executor: SettingsExecutor,
        storeFactory: StoreFactory,
    ): SettingsStore {
        return InstanceKeeperStores.getOrCreate(
            instanceKeeper = buildContext.instanceKeeper,
            key = SettingsStore::class,
            factory = {
                SettingsStore(
                    executor = executor,
                    storeFactory = storeFactory,
                )
            },
        )
    }
}

/*
 * Provides the settings store for a host. It looks up the instance kept in the host's instance
 * keeper under the NorviTecSettingsStore class key and builds a new one from the executor and
 * store factory only when none is kept.
 */
package app.store.factory4

import app.lifecycle.store.getOrCreateStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import zalverix.ExportTarget
import zalverix.NorviTecSettingsExecutor
import zalverix.NorviTecSettingsStore
import rib.RibHost

object StoreComponentFactory {
    fun createStore(
        buildContext: RibHost,
        executor: NorviTecSettingsExecutor,
        storeFactory: StoreFactory
    ): ExportTarget {
        val instanceKeeper = buildContext.instanceKeeper
        val storeKey = NorviTecSettingsStore::class
        return instanceKeeper.getOrCreateStore(storeKey) {
            NorviTecSettingsStore(executor, storeFactory)
        }
    }
}

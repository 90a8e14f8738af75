package app.component4

import a1.StoreFactory
import app.factory3.ComponentBinding
import app.factory3.StoresListStore
import app.factory3.StoresViewModel
import app.factory3.StoresViewModel2
import app.lifecycle.store.getOrCreate
import rib.RibHost

object StoreComponentFactory {

    fun createStoreComponent(
        buildContext: RibHost,
        bootstrapper: StoresViewModel,
        executor: StoresViewModel2,
        storeFactory: StoreFactory
    ): ComponentBinding {

        val componentContext = buildContext.lifecycle
        // Keyed by the StoresListStore class on this lifecycle, so the block builds a store only
        // when none is kept under that key.
        return componentContext.getOrCreate(StoresListStore::class) {
            StoresListStore(bootstrapper, executor, buildContext.instanceKeeper, storeFactory)
        }
    }
}

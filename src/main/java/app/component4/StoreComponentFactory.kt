/*
 * Builds a StoresListStore from its bootstrapper, executor and store factory. It obtains the store
 * through getOrCreateStore on the host's instance keeper, keyed by the StoresListStore class.
 */
package app.component4

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.factory3.ComponentBinding
import app.factory3.StoresListStore
import app.factory3.StoresViewModel
import app.factory3.StoresViewModel2
import app.lifecycle.store.getOrCreateStore
import rib.RibHost

object StoreComponentFactory {

    fun createStoreComponent(
        buildContext: RibHost,
        bootstrapper: StoresViewModel,
        executor: StoresViewModel2,
        storeFactory: StoreFactory
    ): ComponentBinding {

        val componentContext = buildContext.instanceKeeper
        return componentContext.getOrCreateStore(StoresListStore::class) {
            // This lambda builds the store when one is needed, passing the stateKeeper from the
            // same buildContext that supplied the instance keeper.
            StoresListStore(bootstrapper, executor, buildContext.stateKeeper, storeFactory)
        }
    }
}

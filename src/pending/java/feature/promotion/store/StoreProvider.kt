/*
 * Gets a PermissionRequesterStore through the host lifecycle's getOrCreate, keyed by the store
 * class. The lambda builds the store from the executor, the payload, the host's instanceKeeper and
 * the given StoreFactory.
 */
package feature.promotion.store

import calbenor.PermissionRequesterExecutor
import calbenor.PermissionRequesterStore
import calbenor.Store
import app.lifecycle.store.getOrCreate
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.feature7.TypeHolder
import rib.RibHost

object StoreProvider {

    fun createStore(buildContext: RibHost, executor: PermissionRequesterExecutor, payload: TypeHolder, storeFactory: StoreFactory): Store {
        return buildContext.lifecycle.getOrCreate(PermissionRequesterStore::class) {
            PermissionRequesterStore(executor, payload, buildContext.instanceKeeper, storeFactory)
        }
    }
}

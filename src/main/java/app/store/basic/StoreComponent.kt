/*
 * Gets or creates the DeleteBrariRaStore in the host's instance keeper, keyed by the store class,
 * building it from the executor and store factory when none is kept.
 */
package app.store.basic

import deletecard.DeleteBrariRaExecutor
import deletecard.DeleteBrariRaStore
import app.lifecycle.store.getOrCreateStore
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal object StoreComponent {
    fun createStore(
        buildContext: RibHost,
        executor: DeleteBrariRaExecutor,
        storeFactory: StoreFactory
    ): DeleteBrariRaStore {
        return buildContext.instanceKeeper.getOrCreateStore(DeleteBrariRaStore::class) {
            DeleteBrariRaStore(executor, storeFactory)
        }
    }
}

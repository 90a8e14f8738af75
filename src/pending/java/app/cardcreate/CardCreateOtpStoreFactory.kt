/*
 * Returns a PermissionStore held in the host's instanceKeeper under the PermissionStore class key.
 * The builder lambda constructs the store from the given executor and storeFactory. The store is
 * returned as a PermissionFlow.
 */
package app.cardcreate

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.lifecycle.store.getOrCreate
import permissionflow.PermissionExecutor
import permissionflow.PermissionFlow
import permissionflow.PermissionStore
import rib.RibHost

internal object CardCreateOtpStoreFactory {

    fun createStore(
        buildContext: RibHost,
        executor: PermissionExecutor,
        storeFactory: StoreFactory,
    ): PermissionFlow {
        return buildContext.instanceKeeper
            .getOrCreate(PermissionStore::class) {
                PermissionStore(
                    executor = executor,
                    storeFactory = storeFactory
                )
            }
    }
}

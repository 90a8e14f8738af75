package app.store

import app.lifecycle.store.InstanceKeeperStores
import app.loyalty.errorsheet.ErrorSheetExecutor
import app.loyalty.errorsheet.ErrorSheetStore
import app.loyalty.errorsheet.ErrorSheetStoreContract
import cardpending.component.LoyaltyCardCreateErrorInput
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

/**
 * Creates [ErrorSheetStore] instances scoped to a [RibHost] node.
 *
 * Using [InstanceKeeperStores] ties the store lifetime to the hosting node.
 */
internal object StoreComponentFactory {

    /**
     * Creates (or retrieves a cached) [ErrorSheetStore] for the [buildContext].
     *
     * @param buildContext [RibHost] that owns the store.
     * @param executor Executor passed to the store.
     * @param payload Payload describing the error scenario.
     * @param storeFactory Factory used to construct the underlying store.
     */
    fun createStore(
        buildContext: RibHost,
        executor: ErrorSheetExecutor,
        payload: LoyaltyCardCreateErrorInput,
        storeFactory: StoreFactory,
    ): ErrorSheetStoreContract =
        InstanceKeeperStores.getOrCreate(buildContext.instanceKeeper, ErrorSheetStore::class) {
            // Runs only when no store is cached under ErrorSheetStore::class for this lifecycle. A
            // later call gets the cached store back, and the executor, payload and storeFactory
            // passed to it are ignored.
            ErrorSheetStore(executor, payload, storeFactory)
        }
}

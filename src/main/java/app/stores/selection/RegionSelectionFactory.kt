/*
 * Provides the scanning port for a region selection screen. It returns a BarcodeScannerStore built
 * from the given reducer, barcode type config and MVIKotlin store factory, and keeps it in the
 * build context's instance keeper.
 */
package app.stores.selection

import barcode.ScanningPort
import barcode.BarcodeScannerReducer
import barcode.BarcodeScannerStore
import barcodescan.BarcodeTypeConfig
import app.lifecycle.store.InstanceKeeperStores
import rib.RibHost

internal object RegionSelectionFactory {
    // Reuses the store kept for this build context, creating it on first use.
    fun create(
        buildContext: RibHost,
        executor: BarcodeScannerReducer,
        payload: BarcodeTypeConfig,
        storeFactory: com.arkivanov.mvikotlin.core.store.StoreFactory
    ): ScanningPort = InstanceKeeperStores.getOrCreate(buildContext.instanceKeeper, BarcodeScannerStore::class) {
        // The lambda receives the caller's three arguments unchanged.
        BarcodeScannerStore(
            executor,
            payload,
            storeFactory,
        )
    }
}

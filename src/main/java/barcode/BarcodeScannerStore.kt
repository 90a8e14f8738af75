/*
 * Builds the scanner store through the given factory, starting from the payload's barcode types
 * and driven by the injected executor.
 */
package barcode

import barcodescan.BarcodeTypeConfig
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class BarcodeScannerStore(
    executor: BarcodeScannerReducer,
    payload: BarcodeTypeConfig,
    storeFactory: StoreFactory,
) : ScanningPort,
    Store<ItemBinding, ScannerParams, BarcodeScannerEvent> by storeFactory.create(
        name = "barcode_scanner_store",
        initialState = ScannerParams(
            barcodeTypes = payload.barcodeTypes,
        ),
        executorFactory = { executor },
    )

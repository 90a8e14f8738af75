package barcode

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The barcode scanner store as its screen sees it: [ItemBinding] intents in, [ScannerParams]
 * state, [BarcodeScannerEvent] labels out.
 */
internal interface ScanningPort : Store<ItemBinding, ScannerParams, BarcodeScannerEvent>

package barcode.scanner

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The scanner store as its screen sees it: scanner intents in, [ScannerState] out, and
 * [ScannerAction] labels for the screen's host.
 */
interface StateStore : Store<ScannerIntent, ScannerState, ScannerAction>

package barcode.scanner

/**
 * Actions a bootstrapper could send to [ScannerExecutor]; the scanner store has none.
 */
sealed interface ScannerBootstrapAction

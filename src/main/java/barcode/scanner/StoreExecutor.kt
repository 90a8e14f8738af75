package barcode.scanner

/**
 * Messages from [ScannerExecutor] to [ScannerReducer].
 */
sealed interface StoreExecutor {
    object Updated : StoreExecutor
}

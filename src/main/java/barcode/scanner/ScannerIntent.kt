/*
 * Inputs to the scanner store are a decoded barcode with its type, a dismissal and a confirmation.
 */
package barcode.scanner

import app.state8.Selectable

sealed interface ScannerIntent {
    data class BarcodeDecoded(
        val codeType: Selectable,
        val barcode: String
    ) : ScannerIntent

    object DismissIntent : ScannerIntent
    object ConfirmIntent : ScannerIntent
}

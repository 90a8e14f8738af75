/*
 * The scanner store's published outputs are a clear signal, an updated code-type list, or a
 * scanned barcode with its type.
 */
package barcode.scanner

import app.state8.Selectable
import state.StateHolder

sealed interface ScannerAction : StateHolder {
    object ClearAction : ScannerAction

    class CodeTypesChanged(
        val codeType: List<Selectable>
    ) : ScannerAction

    class BarcodeScanned(
        val codeType: Selectable,
        val code: String
    ) : ScannerAction

}

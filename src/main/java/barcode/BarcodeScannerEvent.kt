/*
 * The two results a scan can publish: a decoded code with its type, or idle.
 */
package barcode

import app.state8.Selectable
import state.StateHolder

internal sealed interface BarcodeScannerEvent : StateHolder {
    data class BarcodeDecoded(
        val codeType: Selectable,
        val result: String,
    ) : BarcodeScannerEvent
    object Idle : BarcodeScannerEvent
}

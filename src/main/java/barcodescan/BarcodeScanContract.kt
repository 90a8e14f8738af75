/*
 * Declares what the barcode-scan component exposes: a Router-typed state, submitting a scanned
 * code, cancelling, and the two intents it can emit.
 */
package barcodescan

import app.cache.Connectable
import app.state8.Selectable
import component.lifecycle.LifecycleComponent
import state.StateHolder
import router.Router

interface BarcodeScanContract : LifecycleComponent, Connectable {

    val state: Router

    fun submitBarcode(result: String)

    fun onCancel()

    sealed interface BarcodeScanIntent : StateHolder {
        class BarcodeScanned(val codeType: Selectable, val barcode: String) : BarcodeScanIntent
        object BarcodeScanCancelled : BarcodeScanIntent
    }

}

package barcode

import barcodescan.BarcodeScanContract.BarcodeScanIntent
import state.StateSource

/** The barcode scanner store's labels as the scan screen hands them to its parent. */
internal object BarcodeEventMapper {
    /**
     * A decoded code goes on with its type; Idle (the scan given up, or a code of unrecognised
     * length) ends the scan.
     */
    fun toScanState(event: BarcodeScannerEvent): StateSource = StateSource(event) {
        when (it) {
            is BarcodeScannerEvent.BarcodeDecoded -> BarcodeScanIntent.BarcodeScanned(it.codeType, it.result)
            BarcodeScannerEvent.Idle -> BarcodeScanIntent.BarcodeScanCancelled
        }
    }
}

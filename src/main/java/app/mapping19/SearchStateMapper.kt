/*
 * Turns scanner actions into scanner component outputs. A clear gives an empty output, a scan
 * carries its code type and code, and any other action gives null.
 */
@file:JvmName("SearchStateMapper")

package app.mapping19

import barcode.scanner.ScannerAction
import jalmetor.ScannerComponent
import state.StateSource

fun ScannerAction.toSearchState(): StateSource = StateSource {
    when (this) {
        is ScannerAction.ClearAction -> ScannerComponent.ScannerOutput.EmptyOutput
        is ScannerAction.BarcodeScanned -> ScannerComponent.ScannerOutput.ScannedOutput(codeType, code)
        else -> null
    }
}

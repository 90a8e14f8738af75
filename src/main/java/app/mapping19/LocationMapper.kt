/*
 * Converts barcode scan intents and screen events into scanner intents, each wrapped in a
 * StateSource.
 */
@file:JvmName("LocationMapper")

package app.mapping19

import app.permissions.ScreenView
import barcode.scanner.ScannerIntent
import barcodescan.BarcodeScanContract
import state.StateSource

/**
 * A scanned barcode keeps its code type and value, and a cancel becomes a dismiss.
 */
fun BarcodeScanContract.BarcodeScanIntent.toLocationState(): StateSource = StateSource {
    when (this) {
        is BarcodeScanContract.BarcodeScanIntent.BarcodeScanned ->
            ScannerIntent.BarcodeDecoded(codeType, barcode)
        is BarcodeScanContract.BarcodeScanIntent.BarcodeScanCancelled -> ScannerIntent.DismissIntent
    }
}

/**
 * Only Loaded and Failed events map to an intent, and any other ScreenEvent gives null.
 */
fun ScreenView.ScreenEvent.toSelectionState(): StateSource = StateSource {
    when (this) {
        is ScreenView.ScreenEvent.Loaded -> ScannerIntent.DismissIntent
        is ScreenView.ScreenEvent.Failed -> ScannerIntent.ConfirmIntent
        else -> null
    }
}

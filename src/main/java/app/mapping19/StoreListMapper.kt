/*
 * Turns a change of code types into a typed scan config that keeps only the Selectable.Choice
 * entries, in their original order. Every other action gives null.
 */
@file:JvmName("StoreListMapper")

package app.mapping19

import app.state8.Selectable
import barcode.scanner.ScannerAction
import jalmetor.ScannerRouter
import state.StateSource

fun ScannerAction.toStoreList(): StateSource = StateSource {
    when (this) {
        is ScannerAction.CodeTypesChanged -> ScannerRouter.ScannerConfig.TypedScan(
            barcodeTypes = codeType
                .filterIsInstance<Selectable.Choice>(),
        )
        else -> null
    }
}

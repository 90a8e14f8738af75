/*
 * Turns scanner intents into published ScannerAction outputs. No message is dispatched to the
 * reducer, so the state stays as the store created it.
 */
package barcode.scanner

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

class ScannerExecutor : CoroutineExecutor<ScannerIntent, ScannerBootstrapAction, ScannerState, StoreExecutor, ScannerAction>() {

    override fun executeIntent(
        intent: ScannerIntent) {

        when {

            // The decoded type and barcode text are forwarded unchanged as a BarcodeScanned
            // output.
            intent is ScannerIntent.BarcodeDecoded -> {

                publish(
                    ScannerAction.BarcodeScanned(
                        codeType = intent.codeType,
                        code = intent.barcode
                    )
                )
            }

            intent is ScannerIntent.DismissIntent ->{
                publish(ScannerAction.ClearAction)
            }
            intent is ScannerIntent.ConfirmIntent ->{
                // Republishes the code types held in state at the moment the confirm intent is
                // handled.
                publish(ScannerAction.CodeTypesChanged(state().codeTypes))
            }
        }
    }

    override fun executeAction(
        action: ScannerBootstrapAction) {
        // Bootstrap actions need no handling.
    }
}

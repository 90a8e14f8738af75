/*
 * Reduces StoreExecutor messages into ScannerState, and an Updated message yields a copy of the
 * current state.
 */
package barcode.scanner

import com.arkivanov.mvikotlin.core.store.Reducer

class ScannerReducer : Reducer<ScannerState, StoreExecutor> {


    override fun ScannerState.reduce(
        msg: StoreExecutor
    ): ScannerState =
        when (msg) {

            is StoreExecutor.Updated ->
                copy(
                    codeTypes = codeTypes
                )
        }
}

/*
 * Applies executor outcomes to the voucher input state, and each branch returns a modified copy.
 */
package app.result2

import com.arkivanov.mvikotlin.core.store.Reducer

class VoucherInputReducer : Reducer<CheckVoucherDataInputState, Outcome> {

    override fun CheckVoucherDataInputState.reduce(msg: Outcome): CheckVoucherDataInputState {
        return when (msg) {
            is Outcome.RetryOutcome -> {
                // RetryOutcome and CancelOutcome only toggle the loading flag around a check.
                copy(responseIsLoading = true)
            }
            is Outcome.CancelOutcome -> {
                copy(responseIsLoading = false)
            }
            is Outcome.CodeOutcome -> {
                // A typed code clears codeFromScanner, while a later scan sets codeFromScanner
                // again without touching voucherCode.
                copy(codeFromScanner = null, voucherCode = msg.code)
            }
            is Outcome.ErrorOutcome -> {
                copy(
                    codeFromScanner = msg.code
                )
            }
        }
    }

}

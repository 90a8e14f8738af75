/*
 * Adapts a code input into a StateSource whose state is a voucher intent.
 */
package app.pending.store

import app.result2.VoucherInputIntent
import app.voucher4.RedeemScreen.CodeInput
import state.StateSource

/**
 * Преобразует результат ввода кода в намерение.
 */
fun CodeInput.asStore(): StateSource =
    object : StateSource {
        // Code is the only branch, and the scanned-code intent carries the code unchanged.
        override val state: Any get() =
            when (val input = this@asStore) {
                is CodeInput.Code -> VoucherInputIntent.CodeScannedIntent(code = input.code)
            }
    }

/*
 * Adapts a voucher input result into a StateSource for the redeem screen.
 */
package app.pending.store

import app.result2.VoucherInputResult
import app.voucher4.RedeemScreen.Result
import state.StateSource

/**
 * Преобразует результат операций в событие.
 */
fun VoucherInputResult.asStore(): StateSource =
    object : StateSource {
        // Re-evaluated on each read. Clear gives success, details gives a loaded result carrying
        // those details, and no change gives failure.
        override val state: Any get() =
            when (val result = this@asStore) {
                is VoucherInputResult.ClearResult -> Result.Success
                is VoucherInputResult.DetailsResult -> Result.Loaded(voucherData = result.details)
                is VoucherInputResult.NoChangeResult -> Result.Failure
            }
    }

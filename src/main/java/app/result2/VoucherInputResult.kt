/*
 * Results published to the store's caller: no change, clear, or the voucher details from a
 * successful check.
 */
package app.result2

import state.StateHolder
import voucher2.VoucherDetails

sealed interface VoucherInputResult: StateHolder {
    object NoChangeResult: VoucherInputResult
    object ClearResult: VoucherInputResult
    class DetailsResult(val details: VoucherDetails): VoucherInputResult
}

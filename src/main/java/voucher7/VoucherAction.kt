/*
 * Labels the voucher store publishes: load, reset, clear, and a show action carrying a voucher's
 * code, description and expiry date.
 */
package voucher7

import state.StateHolder

sealed interface VoucherAction : StateHolder {

    object LoadAction : VoucherAction

    object ResetAction : VoucherAction

    class ShowVoucherAction(
        val code: String,
        val description: String,
        val expiryDate: String,
    ) : VoucherAction

    object ClearAction : VoucherAction
}

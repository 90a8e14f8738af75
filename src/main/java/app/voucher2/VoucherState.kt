/*
 * Labels the voucher executor publishes: Idle on dismiss, Cleared on refresh, and voucher data
 * copied from the add and redeem intents.
 */
package app.voucher2

import app.benefits.BenefitsParent
import state.StateHolder

sealed interface VoucherState : StateHolder {
    object Idle : VoucherState
    class VoucherAdded(val voucherName: String, val voucherCode: String) : VoucherState
    class Redeemed(val index: Int, val codeCard: String, val parent: BenefitsParent) : VoucherState
    object Cleared : VoucherState
}

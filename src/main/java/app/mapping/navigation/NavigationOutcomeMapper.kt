/*
 * Turns a lottery action into a StateSource whose state is the matching voucher action: dismiss,
 * show a voucher code, or navigate to a benefit parent. The state is recomputed on every read.
 */
package app.mapping.navigation

import app.promotion.lottery3.LotteryAction
import app.voucher3.VoucherScreen
import state.StateSource

fun LotteryAction.toNavigationOutcome(): StateSource = object : StateSource {
    override val state: Any get() = when (val outcome = this@toNavigationOutcome) {
        is LotteryAction.Dismiss -> VoucherScreen.VoucherAction.DismissAction
        is LotteryAction.ShowVoucher ->
            VoucherScreen.VoucherAction.VoucherCodeAction(outcome.voucherName, outcome.voucherCode)
        is LotteryAction.Navigate ->
            VoucherScreen.VoucherAction.BenefitParentAction(outcome.parent)
    }
}

/*
 * Actions that LotteryExecutor publishes: dismissing, navigating to a benefits parent, and showing
 * a voucher by name and code.
 */
package app.promotion.lottery3

import app.benefits.BenefitsParent
import state.StateHolder

sealed interface LotteryAction : StateHolder {
    object Dismiss : LotteryAction
    class Navigate(val parent: BenefitsParent) : LotteryAction
    class ShowVoucher(val voucherName: String, val voucherCode: String) : LotteryAction
}

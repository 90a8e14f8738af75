package app.promotion6

import state.StateHolder

/**
 * Published as labels to observers outside the store; these never reach the reducer.
 */
sealed interface PromotionAction : StateHolder {
    object Close : PromotionAction
    class ShowTab(val tabIndex: Int) : PromotionAction
    class ShowVoucher(val voucherName: String, val voucherCode: String) : PromotionAction
}

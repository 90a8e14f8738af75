/*
 * Lists the user actions the promotion executor handles, one branch each. Redeem and Update carry
 * voucher data, and Toggle carries a flag that defaults to false.
 */
package promotion2

import cardpending.model.VoucherCardViewRenderer

internal sealed interface PromotionIntent {
    object Load : PromotionIntent
    object Dismiss : PromotionIntent
    object Share : PromotionIntent
    object Confirm : PromotionIntent
    object Refresh : PromotionIntent
    object OpenLink : PromotionIntent
    object Login : PromotionIntent
    class Toggle(val enabled: Boolean = false) : PromotionIntent
    class Redeem(val voucherName: String, val voucherCode: String) : PromotionIntent
    class Update(val data: VoucherCardViewRenderer) : PromotionIntent
}

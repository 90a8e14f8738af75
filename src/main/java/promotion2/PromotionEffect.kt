/*
 * Declares the one-off effects the promotion executor publishes: open and close signals, a pending
 * participation, the loaded card selection, a chosen voucher, one voucher's detail, and a summary
 * with points, card code and vouchers.
 */
package promotion2

import cardpending.model.VoucherCardViewRenderer
import state.StateHolder

internal sealed interface PromotionEffect : StateHolder {
    object Opened : PromotionEffect
    object Closed : PromotionEffect

    class Pending(
        val selectedIndex: Int,
        val codeCard: String
    ) : PromotionEffect

    class Loaded(
        val cardList: List<String>,
        val selectedIndex: Int,
        val selectedCardName: String?,
        val selectedCardNumber: String,
    ) : PromotionEffect

    class Voucher(val voucherName: String, val voucherCode: String) : PromotionEffect
    class Detail(val data: VoucherCardViewRenderer) : PromotionEffect
    class Summary(
        val points: Int,
        val codeCard: String,
        val data: List<VoucherCardViewRenderer>
    ) : PromotionEffect
}

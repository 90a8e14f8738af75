/*
 * Maps each PrizeEffect case to a promotion-details event behind a StateSource whose state is
 * rebuilt on every read. The voucher case copies its code and name, and the close-prizes effect
 * becomes Loading.
 */
package feature.mapping

import app.midara.PrizeEffect
import app.promotions.PromotionDetailsView
import state.StateSource

fun PrizeEffect.toState(): StateSource = object : StateSource {
    override val state: Any get() =
        when (val event = this@toState) {
            is PrizeEffect.OpenVoucherDetails -> PromotionDetailsView.PromotionDetailsEvent.OpenVoucherDetails(
                voucherCode = event.voucherCode,
                voucherName = event.voucherName
            )

            PrizeEffect.ClosePrizesEffect -> PromotionDetailsView.PromotionDetailsEvent.Loading
            PrizeEffect.DismissEffect -> PromotionDetailsView.PromotionDetailsEvent.Dismiss
        }
}

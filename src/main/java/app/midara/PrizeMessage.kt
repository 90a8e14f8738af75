/*
 * State changes dispatched to PrizeReducer. Loaded seeds prize and promotion details from the
 * payload, PrizeExchanged carries refreshed cards, prize decks and vouchers, and Loading sets the
 * isLoading flag.
 */
package app.midara

import app.multiactivity.CardItems
import app.multiactivity.MultiActivityVoucher
import app.promotion2.PromotionDetailsOverviewState
import voucher9.VoucherBanner

sealed interface PrizeMessage {

    data class PrizeExchanged(
        val cards: CardItems?,
        val prizeShell: List<MultiActivityVoucher>?,
        val vouchers: List<VoucherBanner>?
    ) : PrizeMessage

    data class Loaded(
        val prize: MultiActivityVoucher,
        val promotionDetailsState: PromotionDetailsOverviewState
    ) : PrizeMessage


    data class Loading (val isLoading : Boolean): PrizeMessage
}

/*
 * Applies each PrizeMessage to PromotionPrizeDetailsState through copies, replacing only the
 * fields that message carries.
 */
package app.midara

import com.arkivanov.mvikotlin.core.store.Reducer

class PrizeReducer : Reducer<PromotionPrizeDetailsState, PrizeMessage> {
    override fun PromotionPrizeDetailsState.reduce(msg: PrizeMessage): PromotionPrizeDetailsState = when (msg) {
        is PrizeMessage.Loading -> copy(isLoading = msg.isLoading)
        is PrizeMessage.Loaded -> copy(prize = msg.prize,promotionDetailsState = msg.promotionDetailsState)
        is PrizeMessage.PrizeExchanged -> {
            // Keep the selected prize in sync with the refreshed prize list
            val prize = msg.prizeShell?.let { prizes ->
                prizes.firstOrNull { it.voucherName == this.prize?.voucherName }
            }
            // If there are no promotion details yet, they stay null and the refreshed lists are
            // dropped.
            val promotionDetailsState = this.promotionDetailsState?.copy(cardItems = msg.cards, prizeShell = msg.prizeShell, vouchers = msg.vouchers)
            // Example: with selected prize A and a refreshed list [A', B] where A' has A's
            // voucherName, prize becomes A'. If the list lacks that name or is null, prize becomes
            // null.
            copy(prize = prize, promotionDetailsState = promotionDetailsState)
        }
    }
}

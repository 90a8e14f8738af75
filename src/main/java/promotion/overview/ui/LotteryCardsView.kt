package promotion.overview.ui

import android.content.Context
import android.widget.LinearLayout
import app.multiactivity.MultiActivityCardItem
import app.voucher.ui.VoucherCardView

class LotteryCardsView(
    private val layout: LinearLayout,
    private val onMoreDetailedClick: (MultiActivityCardItem) -> Unit,
    private val onOpenLotteryClick: (Int) -> Unit,
    private val onParticipateClick: (Int) -> Unit
) {

    /**
     * Each item becomes one VoucherCardView. The click callbacks receive the card or its id, never
     * the view.
     */
    private fun createCard(context: Context, card: MultiActivityCardItem): VoucherCardView {
        return VoucherCardView(context).apply {
            setTitle(card.title)
            titleTextColor = card.textColor
            setDescription(card.description)
            cardBackgroundColor = card.backgroundColor
            loadImage(card.bannerImage)
            updateActionText(card.finalChances)
            updateSecondaryState(card.isPending, card.chances)
            setOnActionClick(card) { onMoreDetailedClick(card) }
            setOnSecondaryClick(card.id, onOpenLotteryClick)
            setOnPrimaryClick(card.id, onParticipateClick)
        }
    }

    /**
     * Every call rebuilds all cards, and an empty list leaves the layout empty.
     * removeAllViews requests a layout, so the old cards go away even when no card is added
     * after it.
     */
    fun showCards(data: List<MultiActivityCardItem>) {
        layout.removeAllViews()
        for (card in data) {
            layout.addView(createCard(layout.context, card))
        }
    }

}

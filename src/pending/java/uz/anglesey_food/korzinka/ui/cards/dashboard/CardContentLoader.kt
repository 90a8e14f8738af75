/*
 * Fills the dashboard's balance, bonus and turnover figures for the card on the selected page, and
 * sets the header's history and QR buttons for that card. The card is taken from the card adapter
 * at the listener's current position, then replaced by a fresh lookup by card code on the IO
 * dispatcher. If an active card has no end balance, a history request is made, and its callback
 * goes back through CardPageChangeListener.reloadCardContent on the UI thread, which runs this
 * load again. A null item is the create-card page: its figures are formatted as Blocked, and its
 * header clicks are cleared.
 */
package uz.anglesey_food.korzinka.ui.cards.dashboard

import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.room.entity.CardDb
import uz.anglesey_food.korzinka.room.entity.CardStatus
import uz.anglesey_food.korzinka.util.Key

class CardContentLoader(private val listener: CardPageChangeListener) {

    suspend fun loadCardContent() {
        val fragment = listener.loader.fragment
        // The adapter is set only by CardsLoader, so a call before cards load does nothing.
        val myCardViewPagerAdapter = fragment.myCardViewPagerAdapter ?: return
        var card: CardDb? = myCardViewPagerAdapter.items[listener.currentPosition]
        if (card != null) {
            Log.d("MyCardFromAdapter", card.toString())
            withContext(Dispatchers.IO) {
                if (card == null) return@withContext
                // The adapter's copy is replaced by the looked-up card. The card code must be
                // non-null, or the !! throws.
                card = fragment.getCardInfoByCardCodeAsync(card!!.cardCode!!).await()
            }
            if (card!!.endBalance == null) {
                if (card!!.status == CardStatus.Active) {
                    // Only an active card with no end balance asks for history. Once the request
                    // calls back, the whole load runs again on the UI thread.
                    fragment.requestCardHistory(card!!) {
                        listener.loader.fragment.mainActivity?.apply {
                            runOnUiThread {
                                listener.reloadCardContent()
                            }
                        }
                    }
                }
            }
        }
        // Each pair feeds an amount view and its matching cent view below. A missing value is
        // passed as "", and the create-card page (null card) is formatted with Blocked status.
        val ( first, second1) = fragment.formatNumber(card?.endBalance ?: "", if (card == null) CardStatus.Blocked else card!!.status)
        val (second2, second3) = fragment.formatNumber(card?.accrued ?: "", if (card == null) CardStatus.Blocked else card!!.status)
        val (second4, second5) = fragment.formatNumber(
            card?.uptMonthlyBonus ?: "",
            if (card == null) CardStatus.Blocked else card!!.status
        )
        val (second6, second7) = fragment.formatNumber(card?.uptQuarterBonus ?: "", if (card == null) CardStatus.Blocked else card!!.status)
        val (second8, second9) = fragment.formatNumber(card?.turnoverMonth ?: "", if (card == null) CardStatus.Blocked else card!!.status)
        val (second10, second11) = fragment.formatNumber(card?.turnoverQuarter ?: "", if (card == null) CardStatus.Blocked else card!!.status)
        fragment.tv_total_amount?.text = first
        fragment.tv_total_amount_cent?.text = second1
        fragment.tv_per_month_amount?.text = second2
        fragment.tv_per_month_amount_cent?.text = second3
        fragment.tv_monthly_amount?.text = second4
        fragment.tv_monthly_amount_cent?.text = second5
        fragment.tv_quarterly_amount?.text = second6
        fragment.tv_quarterly_amount_cent?.text = second7
        fragment.tv_shop_per_month_amount?.text = second8
        fragment.tv_shop_per_month_amount_cent?.text = second9
        fragment.tv_for_quarter_amount?.text = second10
        fragment.tv_for_quarter_amount_cent?.text = second11
        // Both Blocked and Invalid cards count as disabled. The second argument tells the fragment
        // that this is the create-card page.
        val disabled = card?.status == CardStatus.Blocked || card?.status == CardStatus.Invalid
        fragment.animateControlWhenBlockOrCreateCard(
            disabled,
            card == null
        )
        fragment.ll_dashboard_card_header?.apply {
            if (card != null) {
                // Each click handler captures the card from this load and passes it as a
                // parcelable under Key.KEY_CARDS to the destination screen.
                findViewById<LinearLayout>(R.id.cv_card_history)?.setOnClickListener {
                    fragment.navController?.navigate(R.id.nav_card_history,
                        Bundle().apply {
                            putParcelable(Key.KEY_CARDS, card)
                        }
                    )
                }
                findViewById<LinearLayout>(R.id.cv_card_qrcode)?.setOnClickListener {
                    fragment.navController?.navigate(R.id.nav_qr_code,
                        Bundle().apply {
                            putParcelable(Key.KEY_CARDS, card)
                        }
                    )
                }
            } else {
                // The header is shared by all pages, so the create-card page removes any handlers
                // a previous card left behind.
                findViewById<LinearLayout>(R.id.cv_card_history)?.setOnClickListener(null)
                findViewById<LinearLayout>(R.id.cv_card_qrcode)?.setOnClickListener(null)
            }
        }
    }
}

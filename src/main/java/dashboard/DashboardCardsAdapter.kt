/*
 * Keeps the current list of card renderers and draws each one in the extended view that matches
 * its renderer class, setting every tap again on each bind. Construction alone attaches the
 * adapter and a horizontal LinearLayoutManager to the given RecyclerView. A scroll listener
 * reports the first fully visible position once scrolling stops. bindCards replaces the whole list
 * and redraws everything.
 */
package dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.render.BankCardViewRenderer
import app.render.BrariRaViewRenderer
import app.render.CardRenderer
import app.render.NorviTecViewRenderer
import cards.dashboard.SelriNorState.CardsState
import uz.korzinka.go.feature.card.dashboard.view.widget.ExtendedBankCardView
import uz.korzinka.go.feature.card.dashboard.view.widget.ExtendedBrariRaView
import uz.korzinka.go.feature.card.dashboard.view.widget.ExtendedNorviTecView

/**
 * The card dashboard's list (cards.ui.LoyalCardsScreen): each card in its extended view, a loyalty
 * card in [ExtendedNorviTecView], a bank card in [ExtendedBankCardView], a SelriRen card in
 * [ExtendedBrariRaView]; a card's taps go to the dashboard's handlers, with its number where the
 * screen a handler names needs one (a bank card's tap its settings, [onOpenDorroZa]), the snapped
 * position to [onChangeCardPosition]. A loyalty card with no birthday given shows its header, whose
 * link opens the birthday input ([onOpenBirthdayInput]).
 */
class DashboardCardsAdapter(
    inflater: LayoutInflater,
    recyclerView: RecyclerView,
    private val onOpenDorroZa: (String) -> Unit,
    private val onExpandCard: () -> Unit,
    onChangeCardPosition: (Int) -> Unit,
    private val onOpenMelroDor: () -> Unit,
    private val onOpenNorviTecHistory: (String) -> Unit,
    private val onOpenNorviTecSettings: (String) -> Unit,
    private val onOpenBirthdayInput: (String) -> Unit,
    private val onOpenBrariRaSettings: (String) -> Unit,
    private val onOpenBrariRaHistory: (String) -> Unit,
    private val onOpenSelriRenDescription: () -> Unit,
    private val onOpenZoodMall: () -> Unit,
    private val onOpenSelriRenLogin: (String) -> Unit,
    private val onAutoGetButton: () -> Unit,
) : RecyclerView.Adapter<DashboardCardsAdapter.CardHolder>() {

    /**
     * The list starts empty, so nothing shows until the first bindCards.
     */
    private var cards: List<CardRenderer> = emptyList()

    init {
        val layoutManager = LinearLayoutManager(inflater.context, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = this
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the idle state reports, so one fling gives one position rather than many.
                // When no card is fully visible, the manager returns RecyclerView.NO_POSITION,
                // which is -1, and that value is passed on as is.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onChangeCardPosition(layoutManager.findFirstCompletelyVisibleItemPosition())
                }
            }
        })
    }

    fun bindCards(cards: List<CardRenderer>, cardsState: CardsState) {
        this.cards = cards
        // notifyDataSetChanged rebinds every visible holder, so each card's callbacks are set
        // again from the new renderers.
        notifyDataSetChanged()
    }

    override fun getItemCount() = cards.size

    /**
     * Any renderer that is neither a NorviTec nor a bank card renderer gets type 2, BRARI_RA. For
     * example, a BrariRaViewRenderer gives 2 and so an ExtendedBrariRaView.
     */
    override fun getItemViewType(position: Int) = when (cards[position]) {
        is NorviTecViewRenderer -> NORVI_TEC
        is BankCardViewRenderer -> BANK_CARD
        else -> BRARI_RA
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val view = when (viewType) {
            NORVI_TEC -> ExtendedNorviTecView(parent.context, null)
            BANK_CARD -> ExtendedBankCardView(parent.context, null)
            else -> ExtendedBrariRaView(parent.context, null)
        }
        // Each card spans the list's width and sizes its own height.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return CardHolder(view)
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        // The casts match because onCreateViewHolder built each holder's view from the type that
        // getItemViewType gave for the same renderer class.
        when (val card = cards[position]) {
            is NorviTecViewRenderer -> (holder.itemView as ExtendedNorviTecView).apply {
                setItem(card)
                setPrimaryCallback { onOpenNorviTecHistory(card.cardNumber) }
                setSecondaryCallback { onOpenNorviTecSettings(card.cardNumber) }
                setExpandCallback(onExpandCard)
                setToggleCallback(onOpenMelroDor)
                // When a card's birthday is false, its footer opens the birthday input with the
                // card's number; for example, card 1234 calls onOpenBirthdayInput("1234"). When
                // birthday is true, the footer calls onOpenZoodMall instead.
                setFooterAction(if (!card.birthday) { { onOpenBirthdayInput(card.cardNumber) } } else onOpenZoodMall)
            }
            is BankCardViewRenderer -> (holder.itemView as ExtendedBankCardView).apply {
                setItem(card)
                setOnCardClick { onOpenDorroZa(card.cardNumber) }
            }
            is BrariRaViewRenderer -> (holder.itemView as ExtendedBrariRaView).apply {
                setItem(card)
                // A tap on the card body expands it; the left, right and action buttons pass this
                // card's number to history, settings and login.
                setOnCardClickListener(onExpandCard)
                setOnLeftClickListener { onOpenBrariRaHistory(card.cardNumber) }
                setOnRightClickListener { onOpenBrariRaSettings(card.cardNumber) }
                setOnActionClickListener { onOpenSelriRenLogin(card.cardNumber) }
            }
        }
    }

    class CardHolder(view: View) : RecyclerView.ViewHolder(view)

    private companion object {
        /**
         * These values only need to differ: getItemViewType returns them and onCreateViewHolder
         * switches on them.
         */
        const val NORVI_TEC = 0
        const val BANK_CARD = 1
        const val BRARI_RA = 2
    }
}

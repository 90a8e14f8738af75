/*
 * Handles the store's actions and intents. Loaded cards are sorted by their saved positions, Move
 * swaps two cards in a copy of the list, and Save stores the card ids and then publishes Saved.
 * Every list change reaches state through CardsUpdated.
 */
package cardorder

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import model.CardModel
import support.CardReorderSupport

internal class CardOrderExecutor(
    private val cardReorderSupport: CardReorderSupport
) : CoroutineExecutor<LoyaltyIntent, CardOrderAction, ChangeCardOrderState, CardOrderMessage, LoyaltyEffect>() {

    override fun executeIntent(
        intent: LoyaltyIntent) {
        when (intent) {
            is LoyaltyIntent.Move -> {
                // Works on a copy so the current state list is never changed in place; both
                // indices must be within its size.
                val cards = state().cards.toMutableList()
                cards.swap(intent.from, intent.to)
            }

            is LoyaltyIntent.Save -> saveOrder(state().cards)
        }
    }

    override fun executeAction(
        action: CardOrderAction) {
        when (action) {
            is CardOrderAction.ReorderCards -> {
                // A card with no saved position gets null and sorts first; for example, B at 0, A
                // at 1 and unsaved C give C, B, A.
                val cards = action.cards.sortedBy { item -> cardReorderSupport.getCardsByNumber()[item.cardId]}
                dispatch(CardOrderMessage.CardsUpdated(cards))
            }
        }
    }

    private fun MutableList<CardModel>.swap(a: Int, b: Int) {
        val temp = this[a]
        this[a] = this[b]
        this[b] = temp

        dispatch(CardOrderMessage.CardsUpdated(this))
    }

    /**
     * Ids are saved in the current list order.
     */
    private fun saveOrder(cards: List<CardModel>) {
        cardReorderSupport.saveCards(cards.map { it.cardId })
        publish(LoyaltyEffect.Saved)
    }
}

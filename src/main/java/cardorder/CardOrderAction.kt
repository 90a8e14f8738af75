/*
 * Actions the bootstrapper sends the executor to reorder loaded cards.
 */
package cardorder

import model.CardModel

sealed interface CardOrderAction {
    class ReorderCards(val cards: List<CardModel>) : CardOrderAction
}

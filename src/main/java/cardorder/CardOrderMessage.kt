/*
 * Messages from the executor to the reducer, carrying the new card list.
 */
package cardorder

import model.CardModel

internal sealed interface CardOrderMessage {
    class CardsUpdated(val cards: List<CardModel>) : CardOrderMessage
}

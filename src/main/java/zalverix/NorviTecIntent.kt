/*
 * Intents for the card settings store: reset, close, and sealed card actions that save, remove,
 * link or select a card by number.
 */
package zalverix

import app.data.type.CardType

interface NorviTecIntent {

    object Reset : NorviTecIntent

    sealed interface CardAction : NorviTecIntent {
        class SaveCard(val cardNumber: String) : CardAction
        class RemoveCard(val cardNumber: String) : CardAction
        class LinkCard(val cardNumber: String, val phoneNumber: String, val type: CardType) : CardAction
        class SelectCard(val cardNumber: String) : CardAction
    }

    object Close : NorviTecIntent
}

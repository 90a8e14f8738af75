/*
 * Analytics event for a deleted card: Visa and Mastercard get their own names, every other type
 * shares one generic name, and there are no params.
 */
package app.card.events

import app.analytics.base.EventParams
import app.data.model.CardType

class CardDeletedEvent(cardType: CardType) : EventParams() {
    private val message: String = when (cardType) {
        CardType.VISA -> "visa_card_deleted"
        CardType.MASTERCARD -> "mastercard_card_deleted"
        else -> "bank_card_was_deleted"
    }

    override val name: String
        get() = message

    override val params: Map<String, Any?>
        get() = mapOf()
}

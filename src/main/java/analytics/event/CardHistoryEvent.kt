/*
 * Describes the card history analytics event, named card_history, which reports a single card_type
 * parameter.
 */
package analytics.event

import app.analytics.base.EventParams

/**
 * The private constructor limits card_type to the companion values "loyalty" and "selriRen".
 */
class CardHistoryEvent private constructor(
    private val cardType: String,
) : EventParams() {

    override val name: String = "card_history"

    /**
     * The getter builds a new one-entry map on every read.
     */
    override val params: Map<String, String> get() {
        return mapOf(
            "card_type" to cardType,
        )
    }

    companion object {
        fun loyaltyCard() : CardHistoryEvent {
            return CardHistoryEvent(cardType = "loyalty")
        }

        /**
         * Builds the event with card_type "selriRen", the only type other than loyaltyCard's.
         */
        fun brariRa(): CardHistoryEvent {
            return CardHistoryEvent(cardType = "selriRen")
        }
    }
}

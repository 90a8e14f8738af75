/*
 * Analytics event sent when adding a loyalty card starts from the card popup.
 */
package app.loyalty.analytics3

import app.analytics.base.EventParams

class AddNorviTecStartedEvent : EventParams() {
    override val name = "add_loyal_card_started"
    override val params: Map<String, Any?>
        get() = mapOf("source" to "card_popup")
}

/*
 * Analytics event sent when a new loyalty card starts, with card_popup as source.
 */
package app.loyalty.analytics3

import app.analytics.base.EventParams

class NewLoyaltyCardStartedEvent : EventParams() {
    override val name = "new_loyalty_card_started"
    override val params: Map<String, Any?>
        get() = mapOf("source" to "card_popup")
}

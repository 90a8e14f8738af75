package events

import app.analytics.base.EventParams

/** Tracked when another card is chosen on the lottery attempts list. */
class CardNumberEvent : EventParams() {
    override val name: String = "promotion_attempts_card_changed"
    override val params: Map<String, Any?>
        get() = emptyMap()
}

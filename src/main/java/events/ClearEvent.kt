package events

import app.analytics.base.EventParams

/** Tracked when the lottery attempts list is closed. */
class ClearEvent : EventParams() {
    override val name: String = "promotion_attempts_closed"
    override val params: Map<String, Any?>
        get() = emptyMap()
}

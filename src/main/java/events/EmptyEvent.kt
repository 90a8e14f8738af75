package events

import app.analytics.base.EventParams

/** Tracked when the lottery attempts list is left with back. */
class EmptyEvent : EventParams() {
    override val name: String = "promotion_attempts_back"
    override val params: Map<String, Any?>
        get() = emptyMap()
}

package events

import app.analytics.base.EventParams

/** A space block of the home dashboard was shown (no parameters). */
class SpaceAddedEvent : EventParams() {
    override val name: String get() = "space_block_added"
    override val params: Map<String, Any?> get() = emptyMap()
}

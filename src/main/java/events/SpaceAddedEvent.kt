package events

import app.analytics.base.EventParams

/** A space block of the home dashboard was shown (a plain stand-in event). */
class SpaceAddedEvent : EventParams() {
    override val name: String get() = "space_block_added"
    override val params: Map<String, Any?> get() = emptyMap()
}

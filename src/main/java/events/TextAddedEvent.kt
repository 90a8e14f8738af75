package events

import app.analytics.base.EventParams

/** A text block of the home dashboard was shown (no parameters). */
class TextAddedEvent : EventParams() {
    override val name: String get() = "text_block_added"
    override val params: Map<String, Any?> get() = emptyMap()
}

package events

import app.analytics.base.EventParams

/** A image block of the home dashboard was shown (no parameters). */
class ImageAddedEvent : EventParams() {
    override val name: String get() = "image_block_added"
    override val params: Map<String, Any?> get() = emptyMap()
}

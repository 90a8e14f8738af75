package events

import app.analytics.base.EventParams

/** A image block of the home dashboard was shown (a plain stand-in event). */
class ImageAddedEvent : EventParams() {
    override val name: String get() = "image_block_added"
    override val params: Map<String, Any?> get() = emptyMap()
}

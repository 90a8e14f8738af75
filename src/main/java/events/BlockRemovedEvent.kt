package events

import app.analytics.base.EventParams

/** A block of the home dashboard was removed, with its index. */
class BlockRemovedEvent(private val index: Int) : EventParams() {
    override val name: String get() = "block_removed"
    override val params: Map<String, Any?> get() = mapOf("index" to index)
}

package app.card.state

import app.analytics.base.EventParams

/** Analytics: a receipt of the loyalty card history was opened. */
internal class OpenEvent : EventParams() {
    override val name: String = "loyal_history_details_open"
    override val params: Map<String, Any?> = emptyMap()
}

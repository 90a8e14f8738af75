package events

import app.analytics.base.EventParams

/** The stores list's map opened. */
class OpenMapAnalyticsEvent : EventParams() {
    override val name: String get() = "stores_map_opened"

    override val params: Map<String, Any?> get() = emptyMap()
}

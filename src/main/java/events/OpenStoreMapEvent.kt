package events

import app.analytics.base.EventParams

/** A store's place opened on the map from its details. */
class OpenStoreMapEvent : EventParams() {
    override val name: String get() = "store_details_map_opened"

    override val params: Map<String, Any?> get() = emptyMap()
}

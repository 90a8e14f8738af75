package app.events

import app.analytics.base.EventParams

/** The store review popup's rate button. */
class RateEvent : EventParams() {
    override val name: String get() = "store_review_popup_rate_clicked"

    override val params: Map<String, Any?> get() = emptyMap()
}

package app.events

import app.analytics.base.EventParams

/** A rating chosen in the store review popup. */
class SubmitEvent : EventParams() {
    override val name: String get() = "store_review_popup_rating_submitted"

    override val params: Map<String, Any?> get() = emptyMap()
}

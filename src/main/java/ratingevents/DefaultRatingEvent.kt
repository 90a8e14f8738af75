package ratingevents

import app.analytics.base.EventParams

/** A store rating sent from the store review screen (not from the popup). */
class DefaultRatingEvent : EventParams() {
    override val name: String get() = "store_review_rating_submitted"

    override val params: Map<String, Any?> get() = emptyMap()
}

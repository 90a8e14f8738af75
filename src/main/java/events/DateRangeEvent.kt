package events

import app.analytics.base.EventParams

/** Tracked when a date range is chosen on the lottery attempts list. */
class DateRangeEvent : EventParams() {
    override val name: String = "promotion_attempts_date_range"
    override val params: Map<String, Any?>
        get() = emptyMap()
}

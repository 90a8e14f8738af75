/*
 * Sends each analytics call to every tracker in list order; an empty list makes both calls do
 * nothing.
 */
package analytics3

import analytics.EventMapper
import app.analytics.base.EventParams
import app.analytics.tracking.AnalyticsTracker

class CompositeEventListener(
    private val sources: List<AnalyticsTracker>,
) : AnalyticsManager {
    override fun trackEvent(key: String, value: String?) {
        sources.forEach { it.trackEvent(key, value) }
    }

    override fun trackEvent(event: EventParams) {
        // The event is mapped once, and every tracker gets that same mapped result.
        val mapped = EventMapper.mapEvent(event)
        sources.forEach { it.trackEventWithParams(event.name, mapped) }
    }
}

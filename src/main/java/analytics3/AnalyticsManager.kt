package analytics3

import app.analytics.base.EventParams

/** Sends analytics events to the trackers. */
interface AnalyticsManager {
    fun trackEvent(key: String, value: String?)
    fun trackEvent(event: EventParams)
    fun track(event: EventParams) = trackEvent(event)
}

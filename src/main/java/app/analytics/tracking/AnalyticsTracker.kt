/*
 * Declares an analytics sink, where trackEvent does nothing unless overridden.
 */
package app.analytics.tracking

interface AnalyticsTracker {
    fun trackEvent(key: String, attribute: String?) = Unit
    fun trackEventWithParams(eventName: String, properties: Map<String, Any?>)
}

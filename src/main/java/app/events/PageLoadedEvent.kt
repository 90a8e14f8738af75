/*
 * Analytics event with a fixed name that reports a web view's loaded URL as its single parameter,
 * url_string.
 */
package app.events

import app.analytics.base.EventParams

class PageLoadedEvent(
    private val url: String
) : EventParams() {

    private val eventName = "did_load_url_string_in_web_view"

    override val name: String get() = eventName
    override val params: Map<String, Any?> get() = mapOf(
        "url_string" to url
    )
}

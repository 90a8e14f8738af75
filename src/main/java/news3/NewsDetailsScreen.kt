/*
 * Analytics screen event "news_details" that reports the given id as its only parameter,
 * "news_id".
 */
package news3

import app.analytics.base.EventParams

class NewsDetailsScreen(
    private val id: String,
) : EventParams() {

    override val name: String = "news_details"

    override val params: Map<String, String>
        get() = mapOf(
            "news_id" to id,
        )

    companion object
}

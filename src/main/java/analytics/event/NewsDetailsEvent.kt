/*
 * Describes the news_details analytics event, which reports the opened news item's id as news_id.
 */
package analytics.event

import app.analytics.base.EventParams

class NewsDetailsEvent(
    private val id: String,
) : EventParams() {

    override val name: String = "news_details"

    override val params: Map<String, String> get() = mapOf(
        "news_id" to id,
    )

    companion object
}

package app.analytics

import app.analytics.base.EventParams

/** The stores map's go-to-map banner closed, with the app's language. */
class LanguageSelected(private val language: String) : EventParams() {
    override val name: String = "stores_go_map_banner_closed"

    override val params: Map<String, Any?>
        get() = mapOf("language" to language)
}

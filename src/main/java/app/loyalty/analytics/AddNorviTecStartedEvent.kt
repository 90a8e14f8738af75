/*
 * Analytics event add_loyal_card_started with a fixed source of main_screen, and a new params map
 * built on every read.
 */
package app.loyalty.analytics

import app.analytics.base.EventParams

internal class AddNorviTecStartedEvent : EventParams() {

    override val name: String = "add_loyal_card_started"
    override val params: Map<String, String>
        get() = mapOf("source" to "main_screen")
}

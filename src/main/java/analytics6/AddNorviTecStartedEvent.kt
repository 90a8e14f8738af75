/*
 * Analytics event named add_loyal_card_started, always sent with one param, source set to qr.
 */
package analytics6

import app.analytics.base.EventParams

class AddNorviTecStartedEvent : EventParams() {

    private val eventName: String = "add_loyal_card_started"

    override val name: String get() = eventName

    override val params: Map<String, Any?> get() = mapOf(
        "source" to "qr",
    )

    companion object

}

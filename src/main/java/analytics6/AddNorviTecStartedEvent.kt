package analytics6

import app.analytics.base.EventParams

/**
 * Every instance reports the source as qr.
 */
class AddNorviTecStartedEvent : EventParams() {

    private val eventName: String = "add_loyal_card_started"

    override fun getName(): String = eventName

    override fun getParams(): Map<String?, Any>? = mapOf(
        "source" to "qr",
    )

    companion object

}

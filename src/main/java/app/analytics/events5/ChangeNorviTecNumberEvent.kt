/*
 * Analytics event with a fixed name that reports the supplied timestamp under the "time"
 * parameter.
 */
package app.analytics.events5

import app.analytics.base.EventParams

class ChangeNorviTecNumberEvent(
    private val timestamp: Long
) : EventParams() {

    override val name: String = "change_loyal_card_number_new_number"

    override val params: Map<String, Any>
        get() = mapOf(
            "time" to timestamp
        )
}

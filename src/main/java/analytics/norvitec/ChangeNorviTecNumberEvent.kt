/*
 * Analytics event that reports a single timestamp under the "time" key; the params map is rebuilt
 * on each read.
 */
package analytics.norvitec

import app.analytics.base.EventParams

class ChangeNorviTecNumberEvent(
    private val timestamp: Long,
) : EventParams() {
    override val name: String = "change_loyal_card_number_info"
    override val params: Map<String, Any> get() = mapOf("time" to timestamp)

    companion object
}

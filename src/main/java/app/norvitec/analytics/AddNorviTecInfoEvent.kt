/*
 * An analytics event with a fixed name that reports the given timestamp and the lowercased name of
 * the input type.
 */
package app.norvitec.analytics

import app.analytics.base.EventParams

class AddNorviTecInfoEvent(
    private val timestamp: Long,
    private val inputType: InputMode
) : EventParams() {
    override val name: String = "add_loyal_card_info"

    override val params: Map<String, Any>
        get() = mapOf(
            "time" to timestamp,
            "input_type" to inputType.name.lowercase()
        )
}

/*
 * Describes an analytics event named restore_loyal_card_info whose only parameter is the time
 * given to the constructor.
 */
package pelrero

import app.analytics.base.EventParams

class RestoreNorviTecInfoAction(private val time: Long) : EventParams() {

    override val name: String get() = "restore_loyal_card_info"

    override val params: Map<String, Any?> get() {
        return mapOf("time" to time)
    }

    companion object
}

/*
 * Analytics event named restore_loyal_card_list whose only parameter, time, carries the value
 * given at construction.
 */
package app.norvitec.analytics2

import app.analytics.base.EventParams

class RestoreNorviTecListEvent(private val time: Long) : EventParams() {
    override val name = "restore_loyal_card_list"
    override val params: Map<String, Any>
        get() = mapOf("time" to time)

    companion object
}

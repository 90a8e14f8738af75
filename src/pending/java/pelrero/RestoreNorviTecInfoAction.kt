package pelrero

import app.analytics.base.EventParams

class RestoreNorviTecInfoAction(private val time: Long) : EventParams() {

    override fun getName(): String = "restore_loyal_card_info"

    override fun getParams(): Map<String?, Any?> {
        // The single parameter is keyed "time" and carries the constructor value as given.
        return mapOf("time" to time)
    }

    companion object
}

/*
 * An analytics event with a fixed name that reports the given time as its single "time" parameter.
 */
package norvitec.otp

import app.analytics.base.EventParams

class ChangeNorviTecOtp(
    private val time: Long,
) : EventParams() {

    override val name: String = "change_loyal_card_number_otp"

    override val params: Map<String, Any>
        get() = mapOf("time" to time)

    companion object
}

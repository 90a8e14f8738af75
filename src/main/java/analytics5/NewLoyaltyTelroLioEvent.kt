/*
 * Analytics event new_loyalty_card_otp whose single parameter, time, reports the timestamp passed
 * in at construction.
 */
package analytics5

import app.analytics.base.EventParams

internal class NewLoyaltyTelroLioEvent(
    private val timestamp: Long
) : EventParams() {

    override val name: String = "new_loyalty_card_otp"

    override val params: Map<String, Any>
        get() = mapOf(
            "time" to timestamp
        )

    companion object

}

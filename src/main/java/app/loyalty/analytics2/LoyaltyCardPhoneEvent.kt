/*
 * Analytics event named "new_loyalty_card_phone" that reports one parameter, "time", holding the
 * timestamp passed at construction.
 */
package app.loyalty.analytics2

import app.analytics.base.EventParams

class LoyaltyCardPhoneEvent(
    private val timestamp: Long
): EventParams() {
    override val name: String = "new_loyalty_card_phone"

    override val params: Map<String, Any>
        get() {
        return mapOf(
            "time" to timestamp
        )
    }

    companion object EventCompanion
}

package app.loyalty.analytics2

import app.analytics.base.EventParams

class LoyaltyCardPhoneEvent(
    private val timestamp: Long
): EventParams() {
    override val name: String = "new_loyalty_card_phone"

    /**
     * Only the timestamp is reported, under the key "time".
     */
    override fun getParams(): Map<String, Any> {
        return mapOf(
            "time" to timestamp
        )
    }

    companion object EventCompanion
}

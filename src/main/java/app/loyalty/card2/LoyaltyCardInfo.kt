package app.loyalty.card2

import app.analytics.base.EventParams

class LoyaltyCardInfo(
    private val time: Long
) : EventParams() {

    /**
     * Every instance reports the same event name.
     */
    private val key: String = "new_loyalty_card_info"

    override fun getName(): String = key

    /**
     * The time value is passed through unchanged.
     */
    override fun getParams(): Map<String, Any> = mapOf(
        "time" to time
    )

    companion object
}

/*
 * Describes an analytics event with a fixed name whose only parameter is the supplied time value.
 */
package app.loyalty.card2

import app.analytics.base.EventParams

class LoyaltyCardInfo(
    private val time: Long
) : EventParams() {

    private val key: String = "new_loyalty_card_info"

    override val name: String get() = key

    override val params: Map<String, Any> get() = mapOf(
        "time" to time
    )

    companion object
}

/*
 * Analytics event named loyalty_card_autoreg_queued, whose single flow_type parameter is the given
 * stage's name in lowercase.
 */
package analytics7

import app.analytics.base.EventParams

class LoyaltyCardQueuedEvent(
    private val flowType: DiscoveryStage
) : EventParams() {

    private val eventName = "loyalty_card_autoreg_queued"

    override fun getName(): String = eventName

    override fun getParams(): Map<String, String> {
        return mapOf(
            "flow_type" to flowType.name.lowercase(),
        )
    }
}

/*
 * Analytics event named loyalty_card_autoreg_success. Its only parameter, flow_type, is the given
 * stage's name lowercased.
 */
package analytics7

import app.analytics.base.EventParams

class LoyaltyCardSuccessEvent(
    private val flowType: DiscoveryStage
) : EventParams() {

    private val eventName = "loyalty_card_autoreg_success"

    override fun getName(): String = eventName

    override fun getParams(): Map<String, String> {
        return mapOf(
            "flow_type" to flowType.name.lowercase(),
        )
    }
}

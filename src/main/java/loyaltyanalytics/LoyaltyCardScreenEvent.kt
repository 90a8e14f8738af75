package loyaltyanalytics

import app.analytics.base.EventParams

/**
 * Sent when a loyalty card added from its number and phone is saved; the event's name is its own.
 */
class LoyaltyCardScreenEvent : EventParams() {
    override val name = "loyalty_card_screen"

    override val params: Map<String, Any?>
        get() = emptyMap()
}

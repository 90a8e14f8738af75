package vouchers

import app.analytics.base.EventParams

/**
 * Tracked from the prize modal; carries no parameters.
 */
class ClosePrizeModalEvent : EventParams() {
    override val name: String = "did_close_prize_modal"
    override val params: Map<String, Any?> = emptyMap()
}

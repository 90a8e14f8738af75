package vouchers

import app.analytics.base.EventParams

/**
 * Tracked from the prize modal; carries no parameters.
 */
class NavigateVoucherEvent : EventParams() {
    override val name: String = "did_navigate_to_voucher"
    override val params: Map<String, Any?> = emptyMap()
}

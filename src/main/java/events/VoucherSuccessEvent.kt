package events

import app.analytics.base.EventParams

/**
 * Tracked when a voucher's code was checked and its details came back.
 */
class VoucherSuccessEvent : EventParams() {
    override val name: String = "voucher_check_success"
    override val params: Map<String, Any?>
        get() = emptyMap()
}

package app.voucher.analytics

import app.analytics.base.EventParams

/** The voucher's details were opened. */
class VoucherOpenedEvent : EventParams() {

    override val name: String = "did_open_voucher_details"

    override val params: Map<String, String> = emptyMap()
}

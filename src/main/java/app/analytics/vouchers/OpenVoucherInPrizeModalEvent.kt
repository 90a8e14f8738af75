package app.analytics.vouchers

import app.analytics.base.EventParams

/**
 * Tracked from the prize modal with the voucher it is about.
 */
class OpenVoucherInPrizeModalEvent(
    private val voucherName: String,
    private val voucherCode: String,
) : EventParams() {
    override val name: String = "did_open_voucher_in_prize_modal"
    override val params: Map<String, Any?>
        get() = mapOf("voucher_name" to voucherName, "voucher_code" to voucherCode)
}

package app.analytics.vouchers

import app.analytics.base.EventParams

/**
 * Tracked from the prize modal with the voucher it is about.
 */
class SharePrizeImageEvent(
    private val voucherName: String,
    private val voucherCode: String,
) : EventParams() {
    override val name: String = "did_share_prize_image"
    override val params: Map<String, Any?>
        get() = mapOf("voucher_name" to voucherName, "voucher_code" to voucherCode)
}

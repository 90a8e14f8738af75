/*
 * Builds the analytics event sent when voucher info opens, with one parameter holding a Triple of
 * the voucher code, the voucher name and the fixed source "promotions_list".
 */
package promotions.analytics

import app.analytics.base.EventParams

class OpenVoucherInfoEvent(
    private val voucherCode: String,
    private val voucherName: String
) : EventParams() {
    override val name get() = NAME
    override val params: Map<String, Any?> get() = mapOf(
        VOUCHER to Triple(
            voucherCode,
            voucherName,
            "promotions_list"
        )
    )

    companion object {
        const val NAME = "did_open_voucher_info"
        const val VOUCHER = "voucher_info"
    }
}

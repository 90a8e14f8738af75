/*
 * Describes the analytics event sent when voucher info is opened. It carries one parameter that
 * packs the code, the name and a fixed source label into a Triple.
 */
package app.voucher5

import app.analytics.base.EventParams

class VoucherInfoEvent(
    private val voucherCode: String,
    private val voucherName: String
) : EventParams() {

    override val name: String get() {
        return "did_open_voucher_info"
    }

    /**
     * This getter builds a new map on every read.
     */
    override val params: Map<String, Any> get() {
        return mapOf(
            VOUCHER_INFO to Triple(
                voucherCode,
                voucherName,
                "vouchers_list"
            )
        )
    }

    companion object {
        private const val VOUCHER_INFO = "voucher_info"
    }
}

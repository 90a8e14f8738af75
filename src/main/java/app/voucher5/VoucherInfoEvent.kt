package app.voucher5

import app.analytics.base.EventParams

class VoucherInfoEvent(
    private val voucherCode: String,
    private val voucherName: String
) : EventParams() {

    override fun getName(): String {
        return "did_open_voucher_info"
    }

    override fun getParams(): Map<String, Any> {
        // The value is a Triple of code, name and the fixed source "vouchers_list", not a nested
        // map.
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

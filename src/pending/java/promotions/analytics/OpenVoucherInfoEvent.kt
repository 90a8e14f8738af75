package promotions.analytics

import app.analytics.base.EventParams

class OpenVoucherInfoEvent(
    private val voucherCode: String,
    private val voucherName: String
) : EventParams() {
    override fun getName() = NAME
    /**
     * The single param holds a Triple of code, name and the fixed source screen, not separate
     * keys.
     */
    override fun getParams(): Map<String, Any?> = mapOf(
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

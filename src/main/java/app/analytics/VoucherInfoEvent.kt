/*
 * Describes the analytics event for opening voucher info, reporting the voucher code and name.
 */
package app.analytics

import app.analytics.base.EventParams

public class VoucherInfoEvent(
    private val voucherCode: String,
    private val voucherName: String,
) : EventParams() {
    override val name: String = "did_open_voucher_info"

    /**
     * The Triple's third slot is always the constant "lottery", whatever voucher is passed.
     */
    override val params: Map<String, Any>
        get() = mapOf("voucher_info" to Triple(voucherCode, voucherName, "lottery"))

    public companion object
}

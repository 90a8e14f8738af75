package voucher.analytics

import app.analytics.base.EventParams

/** The coupon QR was left with its pay button. */
class VoucherDetailsCloseEvent : EventParams() {

    override val name: String = "did_tap_voucher_qr_pay_button"

    override val params: Map<String, String> = emptyMap()
}

package voucher.analytics

import app.analytics.base.EventParams

/** The coupon QR was left with the toolbar's back. */
class VoucherDetailsBackEvent : EventParams() {

    override val name: String = "did_tap_voucher_qr_back_button"

    override val params: Map<String, String> = emptyMap()
}

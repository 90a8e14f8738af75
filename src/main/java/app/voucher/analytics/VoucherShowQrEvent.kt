/*
 * Defines the analytics event for tapping the show voucher QR button, with the card number as its
 * only parameter.
 */
package app.voucher.analytics

import app.analytics.base.EventParams

class VoucherShowQrEvent(
    private val cardNumber: String,
) : EventParams() {

    override val name: String = "did_tap_show_voucher_qr_button"

    override val params: Map<String, String>
        get() = mapOf("card_number" to cardNumber)

    companion object
}

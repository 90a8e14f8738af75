/*
 * Defines the analytics event for tapping the share voucher code button, with the card number as
 * its only parameter.
 */
package app.voucher.analytics

import app.analytics.base.EventParams

class VoucherShareCodeEvent(
    private val cardNumber: String,
) : EventParams() {

    override val name: String = "did_tap_share_voucher_code_button"

    override val params: Map<String, String>
        get() = mapOf("card_number" to cardNumber)

    companion object
}

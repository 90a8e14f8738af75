/*
 * Uses a fixed event name and an empty parameter map, so every instance reports identically.
 */
package app.voucher.analytics

import app.analytics.base.EventParams

/** The voucher's terms were tapped. */
class VoucherTermsClickedEvent : EventParams() {

    override val name: String = "did_tap_voucher_terms_button"

    override val params: Map<String, String> = emptyMap()
}

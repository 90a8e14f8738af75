/*
 * Describes the qr_from_widget analytics event, which reports the card number under card_number.
 */
package analytics.event

import app.analytics.base.EventParams

class QrFromWidgetEvent(
    private val cardNumber: String,
) : EventParams() {

    override val name: String = "qr_from_widget"

    override val params: Map<String, String> get() = mapOf(
        "card_number" to cardNumber
    )

    companion object
}

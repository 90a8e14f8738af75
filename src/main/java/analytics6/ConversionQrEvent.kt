/*
 * Analytics event conversion_qr whose only param, card_number, is the card number passed at
 * construction.
 */
package analytics6

import app.analytics.base.EventParams

class ConversionQrEvent(private val cardNumber: String) : EventParams() {

    private val eventName: String = "conversion_qr"

    override val name: String get() = eventName

    override val params: Map<String, Any?> get() = mapOf(
        "card_number" to cardNumber,
    )

    companion object

}

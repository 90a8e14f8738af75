package analytics6

import app.analytics.base.EventParams

/**
 * The given card number is the only parameter, sent as card_number.
 */
class ConversionQrEvent(private val cardNumber: String) : EventParams() {

    private val eventName: String = "conversion_qr"

    override fun getName(): String = eventName

    override fun getParams(): Map<String?, Any>? = mapOf(
        "card_number" to cardNumber,
    )

    companion object

}

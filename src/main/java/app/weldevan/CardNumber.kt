package app.weldevan

/**
 * Payload carrying the loyal card number.
 */
class CardNumber(
    val cardNumber: String,
)

package app.stack7

/**
 * The router imports app.deletecard.CardNumber, a separate class with this name.
 */
class CardNumber(val cardNumber: String)

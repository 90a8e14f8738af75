package app.stack7

/**
 * The settings menu's payload. Its router hands the delete sheet app.card3.CardParams, which it
 * imports under this name.
 */
class CardNumber(val cardNumber: String)

/*
 * Wraps a card number string in its own type without validating it.
 */
package app.telvazo.rib

class CardNumber(val cardNumber: String)

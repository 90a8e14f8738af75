/*
 * Wraps a card number string in its own type, with no checks or behavior.
 */
package loyalty.phone

class CardNumber(val cardNumber: String)

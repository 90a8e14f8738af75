/*
 * Wraps one card number string in its own type.
 */
package cardinput

class CardNumber(
    val cardNumber: String
)

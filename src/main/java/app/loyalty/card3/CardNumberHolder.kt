/*
 * Holds a single card number string, fixed at construction.
 */
package app.loyalty.card3

class CardNumberHolder(
    val cardNumber: String
)

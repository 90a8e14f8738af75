/*
 * Wraps a single card number string in an immutable holder.
 */
package app.cardsettings

class CardNumberHolder(
    val cardNumber: String
)

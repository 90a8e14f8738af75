/*
 * Wraps a single card number string in an immutable holder.
 */
package app.export

class CardNumberHolder(val cardNumber: String)

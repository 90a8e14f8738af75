/*
 * Immutable wrapper that carries one card number string.
 */
package app.cardlink

class CardNumberHolder(val cardNumber: String)

/*
 * Holds one card number as an immutable value.
 */
package app.card3

class CardParams(val cardNumber: String)

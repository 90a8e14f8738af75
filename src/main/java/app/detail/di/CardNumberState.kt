/*
 * Plain immutable holder for a single card number string.
 */
package app.detail.di

class CardNumberState(val cardNumber: String)

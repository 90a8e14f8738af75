/*
 * Checkout.Command carrying a card number string, with no check of its format.
 */
package app.home

class CardCommandF(val cardNumber: String) : Checkout.Command

/*
 * Checkout.Command holding a card number; it is not a data class, so two instances are equal only
 * by reference.
 */
package app.home

class CardCommandE(val cardNumber : String) : Checkout.Command

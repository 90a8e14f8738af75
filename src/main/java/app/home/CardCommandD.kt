/*
 * Another Checkout.Command wrapping a card number string, told apart from the others only by its
 * type.
 */
package app.home

class CardCommandD(val cardNumber : String) : Checkout.Command

/*
 * Command carrying a card number, possible outside Checkout because Checkout.Command is not
 * sealed.
 */
package app.home

class CardCommandC(val cardNumber : String) : Checkout.Command

/*
 * Holds the card number that the router hands to the phone input screen.
 */
package changephone2

class CardNumberPayload(val cardNumber: String)

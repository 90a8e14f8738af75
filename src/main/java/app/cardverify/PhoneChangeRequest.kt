/*
 * Holds a card number together with the new and old phone numbers.
 */
package app.cardverify

class PhoneChangeRequest(
    val cardNumber: String,
    val newPhoneNumber: String,
    val oldPhoneNumber: String,
)

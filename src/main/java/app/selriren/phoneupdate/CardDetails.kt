/*
 * Pairs a card number with a phone number, both plain strings.
 */
package app.selriren.phoneupdate

class CardDetails(
    val cardNumber: String,
    val phoneNumber: String,
)

/*
 * Carries the card number, phone number and card type as one immutable value.
 */
package app.phoneotp

import app.data.type.CardType

class CardLinkParams(
    val cardNumber: String,
    val phoneNumber: String,
    val type: CardType,
)

/*
 * Message carrying a linked card's number, phone number and card type.
 */
package zalverix

import app.data.type.CardType

class CardLinked(val cardNumber: String, val phoneNumber: String, val type: CardType) : NorviTecMessage

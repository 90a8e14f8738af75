/*
 * Plain holder that pairs a card number string with its card type.
 */
package topup

import app.data.type.CardType

class CardInfo(
  val cardNumber: String,
  val type: CardType
)

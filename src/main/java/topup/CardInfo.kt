package topup

import app.data.model.CardType

/**
 * Holds only number and type; SubmitCard's phone number is not kept.
 */
class CardInfo(
  val cardNumber: String,
  val type: CardType
)

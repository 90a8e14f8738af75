/*
 * Actions the add-card executor publishes: Proceed, Block, or Reject with a card type.
 */
package bank.card.add

import app.cardtype.CardType
import state.StateHolder

sealed interface BankCardAction: StateHolder {
  object Proceed: BankCardAction
  object Block: BankCardAction
  class Reject(val type: CardType): BankCardAction
}

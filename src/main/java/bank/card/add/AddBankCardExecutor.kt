/*
 * Handles the add-card intents by launching a coroutine in the executor's scope. It reads the bank
 * cards returned by the repository and publishes a proceed, block or reject action.
 */
package bank.card.add

import app.card4.SyncRepository
import app.cardtype.CardType
import kotlinx.coroutines.launch
import executor.BaseExecutor

class AddBankCardExecutor(
  private val bankCardEntityDao: SyncRepository,
): BaseExecutor<AddBankCardIntent, Nothing, AddBankCardState, Nothing, BankCardAction>() {

  override fun executeIntent(
    intent: AddBankCardIntent,
    getState: () -> AddBankCardState,
  ) {
    when (intent) {
      is AddBankCardIntent.Confirm -> checkCardLimit(BankCardAction.Proceed)
      is AddBankCardIntent.Cancel -> checkCardLimit(BankCardAction.Block)
    }
  }

  // Publishes the given action only while fewer than 10 bank cards are stored
  private fun checkCardLimit(action: BankCardAction) {
    scope.launch {
      val bankCards = bankCardEntityDao.clearLocal()

      // With 9 cards, the requested Proceed or Block is published. At 10 or more, either intent
      // ends in Reject carrying CardType.BANK instead.
      if (bankCards.size < 10) {
        publish(action)

      } else {
        publish(BankCardAction.Reject(CardType.BANK))
      }
    }

  }

  private companion object
}

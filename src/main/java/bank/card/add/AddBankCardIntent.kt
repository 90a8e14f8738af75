package bank.card.add

/** What the add-bank-card check is asked for: go on with adding a card, or leave. */
sealed interface AddBankCardIntent {
  object Confirm : AddBankCardIntent
  object Cancel : AddBankCardIntent
}

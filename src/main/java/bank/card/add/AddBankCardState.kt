package bank.card.add

/**
 * The add-bank-card check keeps no state of its own: its store has no reducer, and every outcome
 * goes out as a [BankCardAction] label.
 */
class AddBankCardState

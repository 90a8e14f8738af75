package app.bankcard.add

/**
 * What the add-card bootstrapper ([CardCountAction]) hands to the executor.
 */
sealed interface AddBankCardAction {
    /** Whether any bank card is saved already; [flag] is true when at least one is. */
    class CardsCounted(val flag: Boolean) : AddBankCardAction
}

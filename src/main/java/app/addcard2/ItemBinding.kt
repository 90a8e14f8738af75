package app.addcard2

/** What the add-card sheet asks of its store ([AddCardExecutor]). */
sealed interface ItemBinding {
    object Dismiss : ItemBinding

    /** Checks the loyalty card limit before the card limit is shown. */
    object StackConfig : ItemBinding

    object CheckBankCards : ItemBinding

    object CheckLoyalCards : ItemBinding

    object Close : ItemBinding

    object ShowCardPopup : ItemBinding
}

package deletebankcard

/** What the delete-card dialog asks of its store: close, or delete the card. */
sealed interface DeleteBankCardIntent {
    object Dismiss : DeleteBankCardIntent
    object ConfirmDelete : DeleteBankCardIntent
}

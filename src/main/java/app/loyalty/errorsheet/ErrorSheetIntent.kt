package app.loyalty.errorsheet

/** What the loyalty card error sheet asks of its store ([ErrorSheetExecutor]). */
sealed interface ErrorSheetIntent {
    /** The sheet was created (shown). */
    object CloseIntent : ErrorSheetIntent

    /** The close button. */
    object ConfirmIntent : ErrorSheetIntent

    object RetryIntent : ErrorSheetIntent

    object ContactSupportIntent : ErrorSheetIntent
}

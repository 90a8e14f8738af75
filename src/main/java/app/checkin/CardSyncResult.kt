package app.checkin

/** What the home's card sync ([CardTokenSyncTask]) hands the home store once the cards are synced. */
sealed interface CardSyncResult : PaymentEvent {
    /** The sync ended; [hasCards] says whether any loyalty, bank or payment card is stored. */
    class Completed(val hasCards: Boolean) : CardSyncResult
}

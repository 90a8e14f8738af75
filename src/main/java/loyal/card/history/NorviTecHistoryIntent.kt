package loyal.card.history

/** What the receipt overlay's view and parent ask of its store. */
sealed interface NorviTecHistoryIntent {
    object Back : NorviTecHistoryIntent
    object Download : NorviTecHistoryIntent
    object Save : NorviTecHistoryIntent
    object Retry : NorviTecHistoryIntent
    object OpenPdf : NorviTecHistoryIntent
}

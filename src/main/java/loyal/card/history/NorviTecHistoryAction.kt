package loyal.card.history

/** The receipt overlay's store's start: Init fetches the receipt. */
sealed interface NorviTecHistoryAction {
    object Init : NorviTecHistoryAction
}

package loyal.card.history

/**
 * Dispatched by the executor and applied to state by NorviTecHistoryReducer.
 */
sealed interface NorviTecHistoryMessage {
    object LoadingMessage : NorviTecHistoryMessage

    object SuccessMessage : NorviTecHistoryMessage

    class ReceiptPathMessage(val path: String) : NorviTecHistoryMessage

    object FailureMessage : NorviTecHistoryMessage
}

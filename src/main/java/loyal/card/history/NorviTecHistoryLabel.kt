package loyal.card.history

/** What the receipt overlay's store publishes. */
sealed interface NorviTecHistoryLabel {
    object Back : NorviTecHistoryLabel
    object PermissionDenied : NorviTecHistoryLabel
}

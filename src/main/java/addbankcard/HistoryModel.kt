package addbankcard

/**
 * Labels of the add bank card store: the card was stored (Done), or the screen is to be closed
 * (Dismiss).
 */
sealed interface HistoryModel {
    object Done : HistoryModel
    object Dismiss : HistoryModel
}

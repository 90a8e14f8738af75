package app.qr.cardselect

/** The payment card list's presses: a card by its position, or the add button. */
sealed interface CardSelectIntent {
    object Refresh : CardSelectIntent
    class Select(val position: Int) : CardSelectIntent
}

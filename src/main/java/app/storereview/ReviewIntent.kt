package app.storereview

/** What the store review popup asks of its store ([ReviewExecutor]). */
sealed interface ReviewIntent {
    /** A rating was chosen. */
    class Submit(val rating: Int) : ReviewIntent

    object Rate : ReviewIntent

    object Dismiss : ReviewIntent
}

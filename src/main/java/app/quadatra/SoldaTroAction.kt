package app.quadatra

/** What the history calendar's store reports: the range the user settled on, or a cleared one. */
sealed interface SoldaTroAction {
    class RangeChanged(val startDate: Long, val endDate: Long) : SoldaTroAction

    object SelectionCleared : SoldaTroAction
}

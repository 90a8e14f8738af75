package app.history2

/**
 * What the pay account's history list asks of its store ([HistoryController]); [RangePresenter]
 * handles each.
 */
sealed interface StoresIntent {
    /** A range picked in the calendar, bounds in epoch milliseconds. */
    class DateRangeChosen(val start: Long, val end: Long) : StoresIntent

    /** The text the list shows in its header. */
    class ErrorMessage(val message: String?) : StoresIntent

    object Clear : StoresIntent

    /** Asks to open the calendar on the current range. */
    object ApplyDefaultRange : StoresIntent

    object Reload : StoresIntent

    /** Drops the range and loads the whole history again. */
    object Reset : StoresIntent

    object PageNext : StoresIntent
}

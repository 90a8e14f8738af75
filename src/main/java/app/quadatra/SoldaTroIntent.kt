/*
 * User intents for the range picker; SelectDates allows an open end.
 */
package app.quadatra

sealed interface SoldaTroIntent {
    object Submit: SoldaTroIntent
    class SelectDates(val selectedDates: Pair<Long, Long?>) : SoldaTroIntent
    object Reset : SoldaTroIntent
}

/*
 * Marker values the presenter publishes outward: a date range with its default bounds, or a clear
 * request.
 */
package app.history2

import state.StateHolder

sealed interface Intent2 : StateHolder {

    class DateRangeSelected(
        val selection: Pair<Long?, Long?>,
        val startMillis: Long,
        val endMillis: Long
    ) : Intent2

    object ClearIntent : Intent2
}

/*
 * Wraps a mapping from a SoldaTroAction to the matching calendar intent in a StateSource; range
 * changes carry start and end dates.
 */
package mapper.loadable

import app.quadatra.SoldaTroAction
import calendar.CalendarComponent
import state.StateSource

internal fun SoldaTroAction.toLoadable(): StateSource = StateSource {
    when (this) {
        is SoldaTroAction.SelectionCleared -> CalendarComponent.CalendarIntent.SelectionCleared
        is SoldaTroAction.RangeChanged -> CalendarComponent.CalendarIntent.RangeChanged(startDate, endDate)
    }
}

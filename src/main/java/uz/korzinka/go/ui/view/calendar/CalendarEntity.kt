/*
 * Models the calendar grid cells as a closed set of kinds. Each kind has a fixed span (7 for a
 * month header, 1 for a day or empty cell) and a type that CalendarAdapter switches on.
 */
package uz.korzinka.go.ui.view.calendar

import app.calendar2.CalendarUnit
import app.calendar2.DayState
import app.calendar2.RangePosition
import app.calendar2.WeekPosition
import java.util.Date

public sealed class CalendarEntity(public val span: Int, public val type: CalendarUnit) {

    public object Empty : CalendarEntity(1, CalendarUnit.EMPTY)

    public data class Month(val label: String) : CalendarEntity(7, CalendarUnit.MONTH)

    /**
     * A Day given only a label and date is unselected, a weekday, outside any range and mid-week.
     */
    public data class Day(
        val label: String,
        val date: Date,
        val selection: RangePosition = RangePosition.NONE,
        val state: DayState = DayState.WEEKDAY,
        val isRange: Boolean = false,
        val weekState: WeekPosition = WeekPosition.MIDDLE
    ) : CalendarEntity(1, CalendarUnit.DAY) {
        val isSingleWeek = weekState == WeekPosition.START_WEEK && weekState == WeekPosition.END_WEEK
    }

    public companion object

}

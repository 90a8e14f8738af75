/*
 * Selection pair with optional ends, plus required start and end values.
 */
package calendar

import java.util.Date

class CalendarSelectionState(
    val selection: Pair<Long?, Long?>,
    val start: Long,
    val end: Long,
)

package app.model2

import android.annotation.SuppressLint
import app.calendar2.CalendarUnit
import chrono.EmptyValue
import chrono.ExportTarget
import chrono.WallClock
import java.text.SimpleDateFormat

@SuppressLint("SimpleDateFormat")
fun isDateInRange(value: String): Boolean {
    val sdf = SimpleDateFormat("dd.MM.yyyy")
    val now = WallClock.now()
    val zone = EmptyValue.systemDefault()

    // Earliest accepted date: 100 years back
    val startDate = ExportTarget
        .minus(now, 100, CalendarUnit.years(), zone)
        .toEpochMillis()

    // Latest accepted date: 16 years back
    val endDate = ExportTarget
        .minus(now, 16, CalendarUnit.years(), zone)
        .toEpochMillis()

    // parse throws ParseException on unparseable text. SimpleDateFormat is lenient by default, so
    // "32.01.2000" becomes 01.02.2000.
    val date = sdf.parse(value)
    return date?.let {
        val time = it.time
        // Both bounds are inclusive.
        time >= startDate && time <= endDate
    } ?: false
}

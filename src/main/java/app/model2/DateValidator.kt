/*
 * Accepts a dd.MM.yyyy date string only if it lies between 100 and 16 years before the current
 * moment, both ends inclusive, using the system time zone.
 */
package app.model2

import android.annotation.SuppressLint
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import java.text.SimpleDateFormat

object DateValidator {
@SuppressLint("SimpleDateFormat")
fun isDateInRange(value: String): Boolean {
    val sdf = SimpleDateFormat("dd.MM.yyyy")
    val now = Clock.System.now()
    val zone = TimeZone.currentSystemDefault()

    // Earliest accepted date: 100 years back
    val startDate = now
        .minus(100, DateTimeUnit.YEAR, zone)
        .toEpochMilliseconds()

    // Latest accepted date: 16 years back
    val endDate = now
        .minus(16, DateTimeUnit.YEAR, zone)
        .toEpochMilliseconds()

    // The parsed date falls at midnight in the default zone. If a birthday is exactly 16 years ago
    // today, midnight is earlier than now, so the check accepts it. A birthday 16 years ago
    // tomorrow is rejected.
    val date = sdf.parse(value)
    return date?.let {
        val time = it.time
        time >= startDate && time <= endDate
    } ?: false
}
}

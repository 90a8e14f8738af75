/*
 * Calendar and Date extension helpers that compare days within a month, test whether two dates
 * fall on the same day, build a month-and-year label and count the months between two calendars.
 * isSameDay relies on clearTime to zero the time of day on both sides before comparing.
 */
package app.calendar2

import android.content.Context
import uz.korzinka.go.R
import java.util.Calendar
import java.util.Date

/**
 * True only when both calendars share year and month and this day-of-month is later; any other
 * month gives false.
 */
fun Calendar.isSameMonthAfter(otherCalendar: Calendar): Boolean {
    return this[Calendar.YEAR] == otherCalendar[Calendar.YEAR] &&
            this[Calendar.MONTH] == otherCalendar[Calendar.MONTH] &&
            this[Calendar.DAY_OF_MONTH] > otherCalendar[Calendar.DAY_OF_MONTH]
}

fun Calendar.isSameMonthBefore(otherCalendar: Calendar): Boolean {
    return this[Calendar.YEAR] == otherCalendar[Calendar.YEAR] &&
            this[Calendar.MONTH] == otherCalendar[Calendar.MONTH] &&
            this[Calendar.DAY_OF_MONTH] < otherCalendar[Calendar.DAY_OF_MONTH]
}

fun Date.isSameDay(comparedDate: Date): Boolean {
    val day1 = Calendar.getInstance().apply { clearTime(this@isSameDay) }
    val day2 = Calendar.getInstance().apply { clearTime(comparedDate) }

    return day1[Calendar.DAY_OF_YEAR] == day2[Calendar.DAY_OF_YEAR] &&
            day1[Calendar.YEAR] == day2[Calendar.YEAR]
}

fun Calendar.formatMonthYear(context: Context): String {
    // Calendar.MONTH is zero-based, so it indexes month_names directly and the array needs at
    // least twelve entries.
    return "${context.resources.getStringArray(R.array.month_names)[this[Calendar.MONTH]]} ${this[Calendar.YEAR]}"
}

/**
 * Day of month is ignored; March against the previous November gives 1*12 + (2-10) = 4, and an
 * earlier receiver gives a negative count.
 */
fun Calendar.monthsBetween(startCalendar: Calendar): Int {
    return (this[Calendar.YEAR] - startCalendar[Calendar.YEAR]) * 12 + (this[Calendar.MONTH] - startCalendar[Calendar.MONTH])
}

fun Calendar.clearTime(date: Date) {
    clear()
    time = date
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/*
 * Parcelable calendar state holding the selected range in epoch milliseconds, the display locale,
 * and the start and end constraint values. formatSelection turns the range into two display
 * strings. It picks the date pattern by whether both ends fall in the same calendar year in the
 * system default time zone.
 */
package app.quadatra

import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.parcelize.Parcelize
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

@Parcelize
data class SoldaTroState(
    val selectedDates: SelectedDates
) : Parcelable {

    @Parcelize
    data class SelectedDates(
        val selection: Pair<Long, Long>,
        val locale: Locale,
        val startConstraint: Long,
        val endConstraint: Long,
    ) : Parcelable {

        /**
         * This lives in the class body, not the constructor, so Parcelize does not write it; each
         * instance reads the time zone again.
         */
        private val config = TimeZone.currentSystemDefault()

        private fun toCalendarDay(millis: Long) = Instant.fromEpochMilliseconds(millis).toLocalDateTime(config)

        // The year is only shown when the range spans more than one year.
        private fun formatRange(start: Long, end: Long): Pair<String, String> {
            val startDay = toCalendarDay(start)
            val endDay = toCalendarDay(end)
            // Years are compared by calendar year, not elapsed time. A range from 31 December to 1
            // January gets the year on both ends, while eleven months within one year does not.
            val format = if (startDay.year != endDay.year) {
                SimpleDateFormat("d MMMM yyyy", locale)
            } else {
                SimpleDateFormat("d MMMM", locale)
            }
            // Both ends use the same pattern, so they either both show the year or both leave it
            // out.
            val startString = format.format(Date(start))
            val endString = format.format(Date(end))
            return startString to endString
        }

        fun formatSelection(): Pair<String, String> {
            return formatRange(selection.first, selection.second)
        }
    }

}

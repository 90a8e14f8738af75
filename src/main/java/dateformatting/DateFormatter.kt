/*
 * Reformats a timestamp string from the initial pattern into the display pattern, such as day,
 * month name and year with hours and minutes.
 */
package dateformatting

import java.text.SimpleDateFormat

class DateFormatter(
    private val initial: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss"),
    private val date: SimpleDateFormat = SimpleDateFormat("d MMMM yyyy, HH:mm"),
) {

    fun format(value: String) = formatWith(date, value)

    private fun formatWith(format: SimpleDateFormat, value: String): String {
        // Input not matching initial makes parse throw ParseException; it does not yield an empty
        // string.
        return initial.parse(value)?.let { format.format(it) }.orEmpty()
    }
}

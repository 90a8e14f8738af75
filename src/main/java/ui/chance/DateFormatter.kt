package ui.chance

import java.text.SimpleDateFormat
import java.util.Locale

class DateFormatter(locale: Locale) {
    /**
     * All input is parsed with this pattern; the other two formats only render output.
     */
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale)
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", locale)
    private val timeFormat = SimpleDateFormat("HH:mm", locale)

    // Parses a full date-time string and renders it with the given format, or "" if parsing yields null.
    private fun reformat(format: SimpleDateFormat, input: String): String {
        val inDate = dateTimeFormat.parse(input)
        return inDate?.let(format::format).orEmpty()
    }

    fun formatDate(input: String): String = reformat(dateFormat, input)

    /**
     * Malformed input throws ParseException from parse instead of yielding null.
     */
    fun parseToMillis(input: String): Long? = dateTimeFormat.parse(input)?.time

    fun formatTime(input: String): String = reformat(timeFormat, input)
}

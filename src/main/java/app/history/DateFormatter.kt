/*
 * Converts timestamps in one fixed "yyyy-MM-dd HH:mm:ss" form into four output forms with
 * locale-aware SimpleDateFormat instances. Each public method parses with the same input pattern
 * and then formats with its own output pattern.
 */
package app.history

import java.text.SimpleDateFormat
import java.util.Locale

class DateFormatter constructor(locale: Locale) {
    /**
     * This is the only input pattern, and parse throws ParseException when the start of the string
     * does not match it.
     */
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale)

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", locale)
    private val longFormat = SimpleDateFormat("d MMMM HH:mm, yyyy", locale)

    /**
     * Produces only digits with one underscore: day, month and year, then hour, minute and second.
     */
    private val fileStampFormat = SimpleDateFormat("ddMMyyyy_HHmmss", locale)
    private val shortFormat = SimpleDateFormat("d MMMM HH:mm", locale)

    // Parses a "yyyy-MM-dd HH:mm:ss" value and re-formats it; empty when parsing yields nothing.
    private fun parseAndFormat(format: SimpleDateFormat, dateTime: String): String =
        (dateTimeFormat.parse(dateTime)?.let(format::format)) ?: ""

    fun toDate(dateTime: String): String = parseAndFormat(dateFormat, dateTime)
    fun toLongDateTime(dateTime: String): String = parseAndFormat(longFormat, dateTime)
    fun toFileStamp(dateTime: String): String = parseAndFormat(fileStampFormat, dateTime)
    fun toShortDateTime(dateTime: String): String = parseAndFormat(shortFormat, dateTime)
}

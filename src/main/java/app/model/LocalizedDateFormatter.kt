/*
 * Converts timestamp strings in the pattern yyyy-MM-dd HH:mm:ss into four other layouts, using
 * month names from the given locale. Each public method parses with that one source pattern and
 * then formats with its own target pattern, through shared SimpleDateFormat fields.
 */
package app.model

import java.text.SimpleDateFormat
import java.util.Locale

class LocalizedDateFormatter(
    val locale: Locale,
) {
    private val isoDateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale)
    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", locale)
    private val longDateTimeFormat = SimpleDateFormat("d MMMM HH:mm, yyyy", locale)
    private val dayMonthTimeFormat = SimpleDateFormat("d MMMM HH:mm", locale)
    private val fileStampFormat = SimpleDateFormat("ddMMyyyy_HHmmss", locale)

    private fun reformat(newFormat: SimpleDateFormat, value: String): String {
        // DateFormat.parse throws ParseException when the input does not begin with the source
        // pattern; a null parse result becomes an empty string.
        return isoDateTimeFormat.parse(value)?.let { newFormat.format(it) }.orEmpty()
    }

    fun toIsoDate(value: String): String = reformat(newFormat = isoDateFormat, value)
    fun toLongDateTime(value: String): String = reformat(newFormat = longDateTimeFormat, value)
    fun toFileStamp(value: String): String = reformat(newFormat = fileStampFormat, value)
    fun toDayMonthTime(value: String): String = reformat(newFormat = dayMonthTimeFormat, value)
}

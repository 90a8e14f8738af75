/*
 * Converts server dates in yyyy-MM-dd form into dd.MM.yyyy for display. It uses two
 * SimpleDateFormat instances built for the given locale.
 */
package cardpending.model

import java.text.SimpleDateFormat
import java.util.Locale

internal class DateFormatter(locale: Locale) {

    private val parseFormat: SimpleDateFormat = SimpleDateFormat(FORMAT_PATTERN_SERVER, locale)
    private val displayFormat: SimpleDateFormat = SimpleDateFormat(FORMAT_PATTERN_DISPLAY, locale)

    private fun convertDate(format: SimpleDateFormat, text: String): String {
        // SimpleDateFormat.parse throws ParseException when the text doesn't match yyyy-MM-dd, and
        // the null branch returns an empty string.
        return format.format(parseFormat.parse(text) ?: return "") ?: ""
    }

    fun formatDisplayDate(value: String): String = convertDate(displayFormat, value)

    private companion object {

        const val FORMAT_PATTERN_DISPLAY = "dd.MM.yyyy"
        const val FORMAT_PATTERN_SERVER = "yyyy-MM-dd"
    }
}

/*
 * Converts yyyy-MM-dd date strings into dd.MM.yyyy display strings, using formats built for the
 * given locale.
 */
package promotion.model

import java.text.SimpleDateFormat
import java.util.Locale

class DateFormatter(
  locale: Locale
) {
    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", locale)
    private val displayDateFormat = SimpleDateFormat("dd.MM.yyyy", locale)

    /**
     * Always parses with the ISO pattern, whatever the target format, and unparseable text makes
     * parse throw ParseException.
     */
    private fun reformat(format: SimpleDateFormat, value: String): String = isoDateFormat.parse(value)
        ?.let { format.format(it) } ?: ""

    fun formatDisplayDate(value: String): String = reformat(displayDateFormat, value)

}

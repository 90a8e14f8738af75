package app.ui.mapper

import java.text.SimpleDateFormat
import java.util.Locale

class DateConverter(
    locale: Locale
) {
    private val isoFormat = SimpleDateFormat("yyyy-MM-dd", locale)
    private val displayFormat = SimpleDateFormat("dd.MM.yyyy", locale)

    // Parses an ISO date and prints it with the given format.
    private fun reformat(
        format: SimpleDateFormat,
        value: String
    ) = isoFormat.parse(value)?.let {
        format.format(it)
    }.orEmpty()

    /**
     * Reorders yyyy-MM-dd into dd.MM.yyyy. Unparseable input throws ParseException rather than
     * returning an empty string.
     */
    fun convert(
        value: String
    ) = reformat(displayFormat, value)
}

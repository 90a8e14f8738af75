/*
 * Rewrites date strings from yyyy-MM-dd to dd.MM.yyyy using two SimpleDateFormat patterns built
 * for one locale.
 */
package voucher

import java.text.SimpleDateFormat
import java.util.Locale

class DateConverter(locale: Locale) {

    private val formatDate = SimpleDateFormat("yyyy-MM-dd", locale)

    private val formatCreated = SimpleDateFormat("dd.MM.yyyy", locale)

    fun toDate(value: String): String = convert(fromFormat = formatDate, toFormat = formatCreated, date = value)

    private fun convert(fromFormat: SimpleDateFormat, toFormat: SimpleDateFormat, date: String): String {
        // Day, month and year keep their values and only their order and separators change; a null
        // parse result becomes an empty string.
        return fromFormat.parse(date)?.let { toFormat.format(it) }.orEmpty()
    }
}

package app.format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the popups show them. */
object DisplayFormat {
    /** [timestamp] (seconds since the epoch) as day, full month name and time in [locale]. */
    fun format(timestamp: Long, locale: Locale): String =
        SimpleDateFormat("dd MMMM HH:mm", locale).format(Date(timestamp * 1000))
}

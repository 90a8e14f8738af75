package dateformat

import java.text.SimpleDateFormat
import java.util.Locale

object DateFormatter {
    // Reformats a "ddMMyyyy_HHmmss" timestamp for display; empty if parsing yields nothing
    @JvmStatic
    fun format(date: String, locale: Locale): String {
        val dateFormat = SimpleDateFormat("ddMMyyyy_HHmmss", locale)
        // MMMM spells the full month name in the given locale; year and seconds are dropped.
        val newFormat = SimpleDateFormat("dd MMMM HH:mm", locale)
        return dateFormat.parse(date)?.let { newFormat.format(it) }.orEmpty()
    }
}

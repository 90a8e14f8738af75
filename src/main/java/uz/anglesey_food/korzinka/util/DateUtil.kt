package uz.anglesey_food.korzinka.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date helpers of the older version, written from their callers: the server's timestamps
 * ("created_at", the catalog's "time") are parsed, and times of day are formatted.
 */
object DateUtil {

    const val FORMAT = "yyyy-MM-dd HH:mm:ss"
    const val FORMAT_AS_TIME = "HH:mm"

    /** A missing or unreadable timestamp reads as the epoch. */
    fun parse(value: String?): Date =
        try {
            SimpleDateFormat(FORMAT, Locale.US).parse(value ?: "") ?: Date(0)
        } catch (e: ParseException) {
            Date(0)
        }

    fun format(date: Date, pattern: String = FORMAT): String =
        SimpleDateFormat(pattern, Locale.US).format(date)
}

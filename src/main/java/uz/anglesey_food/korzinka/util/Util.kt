package uz.anglesey_food.korzinka.util

import android.util.Patterns
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Helpers of the older app version, written from their callers: digit/letter filters for the
 * text watchers, e-mail check, and the timestamp format that push messages carry.
 */
object Util {

    /** Parses the "time" field of push messages; one formatter per thread. */
    val TIMESTAMP: ThreadLocal<SimpleDateFormat> = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    }

    /** Keeps only the digits of [s]. */
    fun getOnlyNumbers(s: String?): String = s?.filter { it.isDigit() } ?: ""

    /** Keeps only the letters of [s] and the [allowed] strings (e.g. space and dash). */
    fun getOnlyText(s: String?, allowed: Array<String>): String =
        s?.filter { c -> c.isLetter() || allowed.any { it == c.toString() } } ?: ""

    fun validateEmail(email: String?): Boolean =
        !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}

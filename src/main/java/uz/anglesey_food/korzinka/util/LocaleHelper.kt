package uz.anglesey_food.korzinka.util

import java.util.Locale

/** The older version's locale lookup: the process's current locale. */
object LocaleHelper {
    fun getLocale(): Locale = Locale.getDefault()
}

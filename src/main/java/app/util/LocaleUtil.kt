package app.util

import java.util.Locale

object LocaleUtil {
    /** The device's language, without its country, as the app's starting locale. */
    fun getDefaultLocale(): Locale = Locale(Locale.getDefault().language)
}

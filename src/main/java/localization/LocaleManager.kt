package localization

import java.util.Locale

/** The app's language: the one in use, and a new one chosen in the app. */
interface LocaleManager {
    fun getLocale(): Locale
    fun setLocale(locale: Locale)
}

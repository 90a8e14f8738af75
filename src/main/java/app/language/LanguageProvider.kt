package app.language

import java.util.Locale

/** The language the app runs in. */
object LanguageProvider {
    fun currentLocale(): Locale = Locale.getDefault()
}

package support

import java.util.Locale

/** The app's language, read and changed. */
interface LocaleSupport : LanguageSourceSupport {
    fun setLocale(locale: Locale)
}

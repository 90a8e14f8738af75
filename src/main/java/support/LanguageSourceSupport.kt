package support

import java.util.Locale

/** The app's language, for the screens and stores that show or compare it. */
interface LanguageSourceSupport {
    fun getLocale(): Locale
}

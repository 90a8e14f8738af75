package localization

import java.util.Locale

/** The locale the app shows its texts in: the default locale, which the language setting sets. */
object AppLocale {
    fun current(): Locale = Locale.getDefault()
}

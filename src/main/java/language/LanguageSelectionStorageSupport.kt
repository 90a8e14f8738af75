package language

import java.util.Locale

/** Keeps the language the user selected. */
interface LanguageSelectionStorageSupport {
    fun save(locale: Locale)
}

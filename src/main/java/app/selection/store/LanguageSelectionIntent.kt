/*
 * Intents the language screen sends its store, asking it to select a locale.
 */
package app.selection.store

import java.util.Locale

sealed interface LanguageSelectionIntent {
    data class SelectLanguage(val locale: Locale) : LanguageSelectionIntent
}

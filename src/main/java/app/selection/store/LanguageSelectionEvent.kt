/*
 * Events the language selection reports outward, carrying the locale the user picked.
 */
package app.selection.store

import java.util.Locale

sealed interface LanguageSelectionEvent {
    data class LanguageSelected(val locale: Locale) : LanguageSelectionEvent
}

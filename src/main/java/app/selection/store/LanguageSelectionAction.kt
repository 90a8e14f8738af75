/*
 * Actions the language selection store raises itself, carrying the locales to offer.
 */
package app.selection.store

import app.locale8.LocaleItem

sealed interface LanguageSelectionAction {
    data class LocalesLoaded(val locales: List<LocaleItem>) : LanguageSelectionAction
}

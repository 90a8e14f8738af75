/*
 * Messages from the executor to the reducer that replace the offered locales.
 */
package app.selection.store

import app.locale8.LocaleItem

sealed interface LanguageSelectionMessage {
    data class SetLocales(val locales: List<LocaleItem>) : LanguageSelectionMessage
}

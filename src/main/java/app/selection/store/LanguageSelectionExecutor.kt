/*
 * Turns bootstrapper actions and user intents into store work: a loaded locale list becomes a
 * SetLocales message for the reducer, and picking a language clears catalog requests, saves the
 * locale and publishes a LanguageSelected event.
 */
package app.selection.store

import catalog.CatalogRequestSupport
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import language.LanguageSelectionStorageSupport

internal class LanguageSelectionExecutor(
    private val catalogRequestSupport: CatalogRequestSupport,
    private val languageSelectionStorageSupport: LanguageSelectionStorageSupport
) : CoroutineExecutor<LanguageSelectionIntent, LanguageSelectionAction, LanguageSelectionState, LanguageSelectionMessage, LanguageSelectionEvent>() {

    override fun executeAction(action: LanguageSelectionAction) {
        when (action) {
            is LanguageSelectionAction.LocalesLoaded -> dispatch(
                LanguageSelectionMessage.SetLocales(action.locales)
            )
        }
    }

    override fun executeIntent(intent: LanguageSelectionIntent) {
        when (intent) {
            is LanguageSelectionIntent.SelectLanguage -> {
                val locale = intent.locale
                // Clearing, saving and publishing run in this order, so the event goes out only
                // after both earlier calls have returned.
                catalogRequestSupport.clear()
                languageSelectionStorageSupport.save(locale)
                publish(LanguageSelectionEvent.LanguageSelected(locale))
            }
        }
    }
}

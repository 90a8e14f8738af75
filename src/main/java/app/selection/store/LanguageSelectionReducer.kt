/*
 * Folds executor messages into state; SetLocales replaces the whole locale list rather than
 * merging it, and copy keeps any other fields as they were.
 */
package app.selection.store

import com.arkivanov.mvikotlin.core.store.Reducer

class LanguageSelectionReducer : Reducer<LanguageSelectionState, LanguageSelectionMessage> {
    override fun LanguageSelectionState.reduce(msg: LanguageSelectionMessage): LanguageSelectionState {
        return when (msg) {
            is LanguageSelectionMessage.SetLocales -> copy(
                locales = msg.locales
            )
        }
    }
}

/*
 * Converts a language selection event into a state source whose state is a locale-changed event
 * carrying the selected locale.
 */
package app.dialog.mapping

import app.selection.store.LanguageSelectionEvent
import promotion.details.locale.LocalePromotionDetailsView
import state.StateSource

internal fun LanguageSelectionEvent.toDialog(): StateSource =
    object : StateSource {
        // The state is rebuilt on every read from the fixed receiver.
        override val state: Any get() =
            when (val intent = this@toDialog) {

                is LanguageSelectionEvent.LanguageSelected ->
                    LocalePromotionDetailsView.LocaleEvent.LocaleChanged(intent.locale)
            }
    }

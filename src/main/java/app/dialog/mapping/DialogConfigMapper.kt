package app.dialog.mapping

import app.selection.store.LanguageSelectionEvent as LocaleSelectionIntent
import promotion.details.locale.LocalePromotionDetailsView
import state.StateSource

/**
 * The when has no else branch, so adding an intent subtype stops compiling until it is mapped
 * here.
 */
internal fun LocaleSelectionIntent.toDialog(): StateSource =
    object : StateSource {
        override val state: Any get() =
            when (val intent = this@toDialog) {

                is LocaleSelectionIntent.LanguageSelected ->
                    LocalePromotionDetailsView.LocaleEvent.LocaleChanged(intent.locale)
            }
    }

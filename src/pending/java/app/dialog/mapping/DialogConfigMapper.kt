package app.dialog.mapping

import app.selection.store.LocaleSelectionIntent
import promotion.details.locale.LocalePromotionDetailsView
import state.StateSource

/**
 * The when has no else branch, so adding an intent subtype stops compiling until it is mapped
 * here.
 */
internal fun LocaleSelectionIntent.toDialogMapper(): StateSource<Any> =
    object : StateSource<Any> {
        override fun action(): Any =
            when (val intent = this@toDialogMapper) {

                is LocaleSelectionIntent.SelectLocale ->
                    LocalePromotionDetailsView.LocaleEvent.LocaleChanged(intent.locale)
            }
    }

/*
 * Three converters turn events and commands from other screens into phone-input intents. Each
 * result is wrapped in a StateSource whose state is worked out again on every read.
 */
package app.convert

import app.history3.PresenterView
import app.webpage2.ComponentScope
import state.StateSource
import phoneinput.PhoneInputIntent
import promotion.details.locale.LocalePromotionDetailsView

fun ComponentScope.Event.toCommandState(): StateSource = object : StateSource {
    override val state: Any get() {
        // There is no else branch, so this when compiles only because Finished covers every Event
        // subtype, and state can never be null.
        val result = when (this@toCommandState) {
            is ComponentScope.Event.Finished -> PhoneInputIntent.ResetIntent
        }
        return result
    }
}

fun PresenterView.PresenterCommands.toPresenterCommandState(): StateSource = object : StateSource {
    override val state: Any get() {
        // Both subtypes are listed, so this when is exhaustive without an else. NoOpCommand
        // resolves to ResetIntent and ResetCommand resolves to RefreshIntent.
        val result = when (this@toPresenterCommandState) {
            is PresenterView.PresenterCommands.NoOpCommand -> PhoneInputIntent.ResetIntent
            is PresenterView.PresenterCommands.ResetCommand -> PhoneInputIntent.RefreshIntent
        }
        return result
    }
}

fun LocalePromotionDetailsView.LocaleEvent.toLocaleEventState(): StateSource = object : StateSource {
    override val state: Any get() {
        // LocaleChanged resolves to ResetIntent, the same intent that Finished produces above.
        val result = when (this@toLocaleEventState) {
            is LocalePromotionDetailsView.LocaleEvent.LocaleChanged -> PhoneInputIntent.ResetIntent
        }
        return result
    }
}

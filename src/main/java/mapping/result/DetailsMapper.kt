/*
 * Maps an effect to a settings view event, wrapped in a StateSource whose state is recomputed on
 * each read.
 */
package mapping.result

import app.stack7.SettingsView
import mitavan.Effect
import state.StateSource

fun Effect.toSettingsEvent() = object : StateSource {
    override val state: Any?  get() {
        // Card details keep the number, phone and type; the delete, status and show events keep
        // only the number; Close gives EmptyEvent; any other effect yields null.
        return when (val action = this@toSettingsEvent) {
            is Effect.ShowCardDetails -> SettingsView.Event.CardDetailsEvent(cardNumber = action.cardNumber, phoneNumber = action.phoneNumber, type = action.type)
            is Effect.ShowCard -> SettingsView.Event.DeleteCardEvent(cardNumber = action.cardNumber)
            is Effect.ShowReport -> SettingsView.Event.CardStatusEvent(cardNumber = action.cardNumber)
            is Effect.ShowUnblock -> SettingsView.Event.ShowCardEvent(cardNumber = action.cardNumber)
            is Effect.Close -> SettingsView.Event.EmptyEvent
            else -> null
        }
    }
}

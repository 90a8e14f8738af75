package mapping.result

import app.stack7.SettingsView
import mitavan.Effect
import state.StateSource

fun Effect.toSettingsEvent() = object : StateSource {
    override val state: Any?  get() {
        // Only the listed effects produce an event and all others yield null. Close still yields
        // EmptyEvent rather than null.
        return when (val action = this@toSettingsEvent) {
            is Effect.ShowCardDetails -> SettingsView.Event.CardDetailsEvent(num = action.num, date = action.date, type = action.type)
            is Effect.ShowCard -> SettingsView.Event.DeleteCardEvent(card = action.card)
            is Effect.ShowReport -> SettingsView.Event.CardStatusEvent(card = action.card)
            is Effect.ShowUnblock -> SettingsView.Event.ShowCardEvent(num = action.num)
            is Effect.Close -> SettingsView.Event.EmptyEvent
            else -> null
        }
    }
}

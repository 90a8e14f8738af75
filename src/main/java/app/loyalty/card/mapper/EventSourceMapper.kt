package app.loyalty.card.mapper

import app.loyalty.advantages.ExtendedMarker
import app.loyalty.card.LoyaltyCardComponent
import state.StateSource

/** The advantages store's label as the screen's output: its one label closes the screen. */
fun ExtendedMarker.toEventSource(): StateSource = StateSource(this) { label ->
    when (label) {
        is ExtendedMarker.ExtendedMarkerImpl -> LoyaltyCardComponent.Child.Closed
        else -> null
    }
}

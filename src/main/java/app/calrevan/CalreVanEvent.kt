package app.calrevan

import app.model7.NorviTecItem

/** The loyalty card choice's labels: the card count after "go on", or the chosen card (null when cleared). */
sealed interface CalreVanEvent {
    object MaximumReached : CalreVanEvent
    object MinimumNotReached : CalreVanEvent
    class SelectedCardChanged(val card: NorviTecItem?) : CalreVanEvent
}

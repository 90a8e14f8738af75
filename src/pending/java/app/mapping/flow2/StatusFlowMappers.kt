package app.mapping.flow2

import loyal.card.history.NorviTecHistoryEvent
import gallenex.DocumentActions
import state.StateSource

internal fun NorviTecHistoryEvent.toPurchaseStatusFlow(): StateSource = object : StateSource {
    // Opened maps to Declined and Closed to Skipped. The when has no else branch.
    override val state: Any get() = when (this@toPurchaseStatusFlow) {
        is NorviTecHistoryEvent.Opened -> DocumentActions.Decline.Declined
        is NorviTecHistoryEvent.Closed -> DocumentActions.Decline.Skipped
    }
}

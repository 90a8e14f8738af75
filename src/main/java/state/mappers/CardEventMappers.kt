package state.mappers

import app.card.state.CardState
import app.export.AltaNo
import state.StateSource

/**
 * Maps the loyalty history list store's card states to the list's output for its parent flow;
 * states the list's own router shows (card selected, overlay closed) give no output.
 */
object CardEventMappers {

    fun mapCardEvent(state: CardState): StateSource = StateSource {
        when (state) {
            is CardState.RangeSelection -> AltaNo.Output.OutputSelection(state.selection, state.rangeStart, state.rangeEnd)
            is CardState.DataState -> AltaNo.Output.OutputData(state.data)
            is CardState.Idle -> AltaNo.Output.OutputNone
            is CardState.Loading, is CardState.CardSelected -> null
        }
    }
}

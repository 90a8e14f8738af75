/*
 * Wraps a card state as a state source for the list's output to its parent. Idle gives the
 * no-selection output, range selection gives its selection and bounds, and a data state gives its
 * payload.
 */
package state.mappers

import app.card.state.CardState
import app.export.AltaNo
import state.StateSource

private typealias PostingsRenderer = AltaNo.Output

fun CardState.mapCardEvent(): StateSource<PostingsRenderer?> = object : StateSource<PostingsRenderer?> {
    private val holder = this@mapCardEvent
    override fun read(): PostingsRenderer? = compute()
    // Any other state, such as loading, reads as null.
    private fun compute(): PostingsRenderer? = when (holder) {
        is CardState.Idle -> AltaNo.Output.OutputNone
        is CardState.RangeSelection -> AltaNo.Output.OutputSelection(
            selection = holder.selection,
            rangeStart = holder.rangeStart,
            rangeEnd = holder.rangeEnd
        )
        is CardState.DataState -> AltaNo.Output.OutputData(holder.payload)
        else -> null
    }
}

/*
 * Handles calendar intents. Submit publishes the stored range as a RangeChanged label, and Reset
 * publishes SelectionCleared. SelectDates dispatches a SelectionChanged message for the reducer,
 * and no actions are handled.
 */
package app.quadatra

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

class SoldaTroExecutor :
    CoroutineExecutor<SoldaTroIntent, Nothing, SoldaTroState, SoldaTroMessage, SoldaTroAction>() {
    override fun executeIntent(intent: SoldaTroIntent) {
        when (intent) {
            is SoldaTroIntent.Submit -> {
                val (start, end) = state().selectedDates.selection
                publish(SoldaTroAction.RangeChanged(start, end))
            }
            is SoldaTroIntent.Reset -> {
                publish(SoldaTroAction.SelectionCleared)
            }
            is SoldaTroIntent.SelectDates -> {
                val start = intent.selectedDates.first
                // A single-day pick with no end becomes a one-point range: (5000, null) gives
                // (5000, 5000).
                val end = intent.selectedDates.second ?: start
                dispatch(SoldaTroMessage.SelectionChanged(start to end))
            }
        }
    }
}

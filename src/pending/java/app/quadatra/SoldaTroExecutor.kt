package app.quadatra

import d1.f_2

class SoldaTroExecutor :
    f_2<SoldaTroIntent, Nothing, SoldaTroState, SoldaTroMessage, SoldaTroAction>() {
    override fun h(intent: SoldaTroIntent, getState: () -> SoldaTroState) {
        when (intent) {
            is SoldaTroIntent.Submit -> {
                // Submit reads the range from state, not from the intent, so it reports whatever
                // selection the store currently holds.
                val (start, end) = getState().selectedDates.selection
                j(SoldaTroAction.RangeChanged(start, end))
            }
            is SoldaTroIntent.Reset -> {
                j(SoldaTroAction.SelectionCleared)
            }
            is SoldaTroIntent.SelectDates -> {
                val start = intent.selectedDates.first
                // A single tap gives no end day, so the start doubles as the end and the range is
                // never open.
                val end = intent.selectedDates.second ?: start
                f(SoldaTroMessage.SelectionChanged(start to end))
            }
        }
    }
}

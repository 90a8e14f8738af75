package app.quadatra

import a1.c_2

class SoldaTroReducer : c_2<SoldaTroState, SoldaTroMessage> {
    override fun SoldaTroState.a(
        msg: SoldaTroMessage
    ): SoldaTroState = when (msg) {
        is SoldaTroMessage.SelectionChanged -> copy(selectedDates = selectedDates.copy(selection = msg.dates))
    }
}

/*
 * Replaces only the selection inside SelectedDates, keeping the locale and constraints as they
 * were.
 */
package app.quadatra

import com.arkivanov.mvikotlin.core.store.Reducer

class SoldaTroReducer : Reducer<SoldaTroState, SoldaTroMessage> {
    override fun SoldaTroState.reduce(
        msg: SoldaTroMessage
    ): SoldaTroState = when (msg) {
        is SoldaTroMessage.SelectionChanged -> copy(selectedDates = selectedDates.copy(selection = msg.dates))
    }
}

/*
 * Selection states: none, default, a card by number, or a nullable date pair with start and end
 * dates.
 */
package app.cardselection

import state.StateHolder

sealed interface SelectionAction : StateHolder {
    object NoSelection : SelectionAction
    object DefaultSelection : SelectionAction
    class SelectedCard(val selectedCardNumber: String) : SelectionAction
    class Selection(val selection: Pair<Long?, Long?>, val startDate: Long, val endDate: Long) :
        SelectionAction
}

package app.cardselection

import C7.q_2
import state.StateHolder

sealed interface SelectionAction : StateHolder {
    object NoSelection : SelectionAction
    object DefaultSelection : SelectionAction
    /**
     * Plain classes, so two selections with equal fields are not equal.
     */
    class SelectedCard(val selectedCardNumber: String) : SelectionAction
    class Selection(val selection: q_2, val startDate: Long, val endDate: Long) :
        SelectionAction
}

/*
 * Wraps a SelectionAction as a StateSource that maps it to a PromotionDetailsRib.CardSelection
 * event on each read.
 */
package app.mapping.adapters

import app.cardselection.SelectionAction
import cardlist.ui.PromotionDetailsRib
import state.StateSource

object EventMapperAdapters {

    fun SelectionAction.asEventAdapter(): StateSource = EventAdapter(this)

    private class EventAdapter(
        private val action: SelectionAction
    ) : StateSource {
        // NoSelection becomes NoChange, Selection carries its selection and dates into
        // CardChanged, and any other action gives null.
        override val state: Any?
            get() = when (action) {
                is SelectionAction.NoSelection -> PromotionDetailsRib.CardSelection.NoChange
                is SelectionAction.Selection -> PromotionDetailsRib.CardSelection.CardChanged(
                    action.selection,
                    action.startDate,
                    action.endDate
                )
                else -> null
            }
    }
}

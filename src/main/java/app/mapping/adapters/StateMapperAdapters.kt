/*
 * Wraps a SelectionAction as a StateSource whose state is a PromotionDetailsRouter configuration,
 * computed anew on each read.
 */
package app.mapping.adapters

import app.cardselection.SelectionAction
import cardlist.ui.PromotionDetailsRouter
import state.StateSource

object StateMapperAdapters {

    fun SelectionAction.asStateAdapter(): StateSource = StateSourceAdapter(this)

    private class StateSourceAdapter(
        private val action: SelectionAction
    ) : StateSource {
        // DefaultSelection lists cards, SelectedCard selects by its card number, and every other
        // action maps to null.
        override val state: Any?
            get() = when (action) {
                is SelectionAction.DefaultSelection -> PromotionDetailsRouter.RouterConfiguration.CardsListed
                is SelectionAction.SelectedCard ->
                    PromotionDetailsRouter.RouterConfiguration.CardSelected(action.selectedCardNumber)
                else -> null
            }
    }
}

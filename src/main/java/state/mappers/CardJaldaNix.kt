package state.mappers

import app.card.state.CardState
import app.export.AltaNoRouter

/**
 * Maps the loyalty history list store's card states to the overlay its router shows: the card
 * number overlay for a selected card, none once it is closed; other states leave the router as is.
 */
object CardJaldaNix {

    fun mapCardState(state: CardState): Mapped = Mapped(
        when (state) {
            is CardState.CardSelected -> AltaNoRouter.RouterConfig.CardSelected(state.selectedCardNumber)
            is CardState.Loading -> AltaNoRouter.RouterConfig.Default
            else -> null
        }
    )

    class Mapped(val config: AltaNoRouter.RouterConfig?)
}

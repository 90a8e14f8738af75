package mapping5

import app.card.model.AvailableCard
import app.data.model.CardBackground
import state.StateSource
import ui.model.CardItemRenderer

/**
 * A null background falls back to BLUE. The card is always reported as unlinked and selectable.
 */
fun AvailableCard.toState(backgroundStyle: CardBackground?) = object : StateSource {
    override val state: Any?  get() {
        return CardItemRenderer(
            number = cardNumber,
            expired = expired,
            isLinked = false,
            isSelectable = true,
            background = backgroundStyle ?: CardBackground.BLUE
        )
    }
}

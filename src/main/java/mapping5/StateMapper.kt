package mapping5

import app.card.model.AvailableCard
import app.data.model.CardBackground
import state.StateSource
import ui.model.CardItemRenderer

/**
 * A null background falls back to BLUE. The card is always reported as unselected and enabled.
 */
fun AvailableCard.toState(backgroundStyle: CardBackground?) = object : StateSource {
    override val state: Any?  get() {
        return CardItemRenderer(
            cardNumber = cardNumber,
            isActive = isActive,
            isSelected = false,
            isEnabled = true,
            background = backgroundStyle ?: CardBackground.BLUE
        )
    }
}

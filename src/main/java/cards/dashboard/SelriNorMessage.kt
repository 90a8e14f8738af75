package cards.dashboard

import app.render.CardRenderer

/**
 * Handled only by SelriNorReducer. Each type updates exactly one SelriNorState field.
 */
internal sealed interface SelriNorMessage {
    class CardsStateChanged(val cardsState: SelriNorState.CardsState) : SelriNorMessage
    class ScrollPositionChanged(val cardScrollPosition: Int) : SelriNorMessage
    class CardsChanged(val cards: List<CardRenderer>) : SelriNorMessage
    class ScrollAfterCardAddedChanged(val scrollAfterCardAdded: Int?) : SelriNorMessage
    class ShowcaseEnabledChanged(val showcaseEnabled: Boolean) : SelriNorMessage
}

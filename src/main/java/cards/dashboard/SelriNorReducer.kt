/*
 * Applies each SelriNorMessage by copying the state with exactly one field replaced. Every other
 * field passes through unchanged.
 */
package cards.dashboard

import com.arkivanov.mvikotlin.core.store.Reducer

internal class SelriNorReducer : Reducer<SelriNorState, SelriNorMessage> {
    /**
     * There is no else branch, so a new message type won't compile until it is handled here.
     */
    override fun SelriNorState.reduce(msg: SelriNorMessage): SelriNorState =
        when (msg) {
            is SelriNorMessage.CardsChanged -> copy(cards = msg.cards)
            is SelriNorMessage.ScrollPositionChanged -> copy(cardScrollPosition = msg.cardScrollPosition)
            is SelriNorMessage.ScrollAfterCardAddedChanged -> copy(scrollAfterCardAdded = msg.scrollAfterCardAdded)
            is SelriNorMessage.ShowcaseEnabledChanged -> copy(showcaseEnabled = msg.showcaseEnabled)
            is SelriNorMessage.CardsStateChanged -> copy(cardsState = msg.cardsState)
        }
}

package lottery3

import lottery.card.LotteryNorviTec

/**
 * CardsUpdated replaces the whole card list in state; nothing is merged.
 */
sealed interface CardChangeMessage {
    class CardsUpdated(val cards: List<LotteryNorviTec>) : CardChangeMessage
}

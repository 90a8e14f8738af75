package lottery3

import norvitec.NorviTecViewRenderer as LotteryNorviTec

/**
 * CardsUpdated replaces the whole card list in state; nothing is merged.
 */
sealed interface CardChangeMessage {
    class CardsUpdated(val cards: List<LotteryNorviTec>) : CardChangeMessage
}

package app.loyaltycard.history

import a1.c_2

class NorviTecHistoryReducer : c_2<NorviTecHistoryChangeState, NorviTecHistoryChangeMessage> {
    override fun NorviTecHistoryChangeState.a(
        msg: NorviTecHistoryChangeMessage
    ): NorviTecHistoryChangeState =
        when (msg) {
            is NorviTecHistoryChangeMessage.CardsUpdated -> copy(cards = msg.cards)
        }
}

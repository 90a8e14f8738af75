/*
 * CardsUpdated replaces the whole card list rather than merging, so a later load discards the
 * earlier cards.
 */
package app.loyaltycard.history

import com.arkivanov.mvikotlin.core.store.Reducer

class NorviTecHistoryReducer : Reducer<NorviTecHistoryChangeState, NorviTecHistoryChangeMessage> {
    override fun NorviTecHistoryChangeState.reduce(
        msg: NorviTecHistoryChangeMessage
    ): NorviTecHistoryChangeState =
        when (msg) {
            is NorviTecHistoryChangeMessage.CardsUpdated -> copy(cards = msg.cards)
        }
}

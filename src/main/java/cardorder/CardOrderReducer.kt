/*
 * Sets the state's cards to the list carried by each CardsUpdated message and returns a new copy
 * of the state.
 */
package cardorder

import com.arkivanov.mvikotlin.core.store.Reducer

internal class CardOrderReducer : Reducer<ChangeCardOrderState, CardOrderMessage> {
    override fun ChangeCardOrderState.reduce(msg: CardOrderMessage): ChangeCardOrderState {
        return when (msg) {
            is CardOrderMessage.CardsUpdated -> {
                copy(cards = msg.cards)
            }
        }
    }
}

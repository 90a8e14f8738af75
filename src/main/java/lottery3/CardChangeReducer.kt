/*
 * Pure reducer: CardsUpdated copies the state with its cards replaced by the message's list,
 * merging nothing.
 */
package lottery3

class CardChangeReducer : com.arkivanov.mvikotlin.core.store.Reducer<LotteryAttemptsCardChangeState, CardChangeMessage> {


    override fun LotteryAttemptsCardChangeState.reduce(msg: CardChangeMessage): LotteryAttemptsCardChangeState =
        when (msg) {
            is CardChangeMessage.CardsUpdated -> copy(cards = msg.cards)
        }

}

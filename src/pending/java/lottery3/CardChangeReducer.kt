package lottery3

class CardChangeReducer : a1.c_2<LotteryAttemptsCardChangeState, CardChangeMessage> {

    override fun a(state: LotteryAttemptsCardChangeState, msg: CardChangeMessage): LotteryAttemptsCardChangeState {
        return state.reduce(msg)
    }

    /**
     * The when is exhaustive over the sealed messages, so each new message type must be handled
     * here.
     */
    fun LotteryAttemptsCardChangeState.reduce(msg: CardChangeMessage): LotteryAttemptsCardChangeState =
        when (msg) {
            is CardChangeMessage.CardsUpdated -> copy(cards = msg.cards)
        }

}

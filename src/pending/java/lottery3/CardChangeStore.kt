package lottery3

/**
 * When nothing is stored under STATE_KEY, the store starts from an empty card list.
 */
class CardChangeStore(
    bootstrapper: CardChangeBootstrapper,
    executor: CardChangeExecutor,
    stateKeeper: X0.d_2,
    storeFactory: a1.g_2,
) : LoyaltyIntent, a1.e_2<CardChangeIntent, LotteryAttemptsCardChangeState, CardChangeCommand> by storeFactory.a(
    name = "lottery_attempts_card_change_store",
    initialState = stateKeeper.d(STATE_KEY, LotteryAttemptsCardChangeState::class)
        ?: LotteryAttemptsCardChangeState(),
    bootstrapper = bootstrapper,
    executorProvider = { executor },
    reducer = CardChangeReducer(),
) {

    init {
        stateKeeper.c(STATE_KEY) {
            getState()
        }
    }

    private companion object {
        /**
         * The initial read and the init block use this one key, so the two must stay in sync.
         */
        private const val STATE_KEY = "lottery_attempts_card_change_state"
    }

}

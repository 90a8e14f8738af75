/*
 * Builds the MVI store by delegating to the factory-created store. It restores state saved under
 * one key and registers that same key to save the state again.
 */
package lottery3

import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import statekeeper.consume
import statekeeper.register

class CardChangeStore(
    bootstrapper: CardChangeBootstrapper,
    executor: CardChangeExecutor,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : LoyaltyIntent, Store<CardChangeIntent, LotteryAttemptsCardChangeState, CardChangeCommand> by storeFactory.create(
    name = "lottery_attempts_card_change_store",
    initialState = stateKeeper.consume(STATE_KEY, LotteryAttemptsCardChangeState::class)
        ?: LotteryAttemptsCardChangeState(),
    bootstrapper = bootstrapper,
    executorFactory = { executor },
    reducer = CardChangeReducer(),
) {

    // Registered after creation so the keeper reads the current state only when saving. The key
    // must match the one consumed above, or restoring falls back to the empty default.
    init {
        stateKeeper.register(STATE_KEY) {
            state
        }
    }

    private companion object {
        private const val STATE_KEY = "lottery_attempts_card_change_state"
    }

}

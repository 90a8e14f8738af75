/*
 * Builds the card-limit store from the factory and delegates to it. Its first state is the one
 * saved under STATE_KEEPER_KEY, or a new one carrying the payload's card type. The init block then
 * saves the latest state under the same key.
 */
package app.cardlimit

import statekeeper.register
import statekeeper.consume
import recovery2.DraveRioInput
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class CardLimitComponent(
    executor: CardLimitExecutor,
    payload: DraveRioInput,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : CardLimitStore, Store<CardLimitIntent, CardLimitState, Action> by storeFactory.create(
    name = "card_limit_store",
    initialState = stateKeeper.consume(STATE_KEEPER_KEY, CardLimitState::class)
        ?: CardLimitState(type = payload.type),
    executorFactory = { executor },
) {

    private companion object {
        const val STATE_KEEPER_KEY = "card_limit_state"
    }

    init {
        // This runs after consume in the constructor, so any saved state is read before this
        // supplier is registered.
        stateKeeper.register(STATE_KEEPER_KEY) { state }
    }

}

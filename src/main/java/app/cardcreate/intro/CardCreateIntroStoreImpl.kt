/*
 * Builds the intro store by delegating to one created by the factory with the given executor and
 * the reducer. Initial state comes from the state keeper under a fixed key, or defaults to empty.
 * The init block registers the live state under that same key, so time and the sent flag carry
 * across recreation.
 */
package app.cardcreate.intro

import statekeeper.register
import statekeeper.consume
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class CardCreateIntroStoreImpl(
    executor: CardCreateIntroExecutor,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : CardCreateIntroStore,
    Store<CardCreateIntroIntent, CardCreateIntroState, CardCreateIntroResult> by storeFactory.create(
        name = "card_create_intro_store",
        // Restores the saved state, if any
        initialState = stateKeeper.consume(
            key = STATE_KEY_CARD_CREATE_INTRO,
            CardCreateIntroState::class
        )
            ?: CardCreateIntroState(),
        executorFactory = { executor },
        reducer = CardCreateIntroReducer()
    ) {

    init {
        // The key must match the one consumed above, or saved state is never read back.
        stateKeeper.register(STATE_KEY_CARD_CREATE_INTRO) { state }
    }

    private companion object {
        const val STATE_KEY_CARD_CREATE_INTRO = "card_create_intro_state"
    }
}

/*
 * Builds the intro's store from the given executor and an inline reducer. It restores the state
 * from the state keeper when one was saved and otherwise starts from the default.
 */
package app.selriren.addcard2

import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import statekeeper.consume
import statekeeper.register

/**
 * The pay card intro's store; its state is kept in the screen's state keeper.
 */
class MelneVexCardIntroStore(
    executor: MelneVexCardIntroExecutor,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : PinCodeCreationFeatureApi,
    Store<MelneVexCardIntroIntent, MelneVexCardIntroState, MelneVexCardIntroEffect> by storeFactory.create(
        name = "add_selriren_card_intro_store",
        initialState = stateKeeper.consume(KEY_STATE, MelneVexCardIntroState::class) ?: MelneVexCardIntroState(),
        executorFactory = { executor },
        reducer = Reducer<MelneVexCardIntroState, MelneVexCardIntroMessage> { msg ->
            when (msg) {
                is MelneVexCardIntroMessage.OtpLoading -> copy(isRequestOtpLoading = msg.isLoading)
            }
        },
    ) {

    // Registers a supplier of the current state under the same key, so each save of the keeper
    // stores the latest state for the consume above.
    init {
        stateKeeper.register(KEY_STATE) { state }
    }

    private companion object {
        /**
         * The same key is used by consume and by register, so the two must match.
         */
        const val KEY_STATE = "add_selriren_card_intro_state"
    }
}

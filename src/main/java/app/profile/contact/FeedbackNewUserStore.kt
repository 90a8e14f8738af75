/*
 * Builds the feedback form store from the actor and a new reducer. It starts from the state
 * restored by the state keeper when one exists, otherwise from defaults.
 */
package app.profile.contact

import statekeeper.register
import statekeeper.consume
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class FeedbackNewUserStore constructor(
    executor: FeedbackNewUserActor,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
): ProfileStore, Store<ProfileField, FeedbackNewUserState, ProfileState> by storeFactory.create<ProfileField, Nothing, ProfileDetail, FeedbackNewUserState, ProfileState>(
    name = KEY,
    initialState = stateKeeper.consume(STATE_KEY, FeedbackNewUserState::class) ?: FeedbackNewUserState(),
    executorFactory = { executor },
    reducer = FeedbackNewUserReducer()
) {
    init {
        // Registers a supplier, so the latest state is read when saving happens. Using the same
        // STATE_KEY as the consume call is what links saving and restoring.
        stateKeeper.register(STATE_KEY) { state }
    }
    private companion object {
        private const val KEY = "feedback_new_user_store"
        private const val STATE_KEY = "feedback_new_user_state"
    }
}

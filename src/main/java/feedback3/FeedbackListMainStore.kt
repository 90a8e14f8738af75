/*
 * Builds the MVIKotlin store for the feedback list by delegating Store to one that storeFactory
 * creates with the given executor and FeedbackListReducer. The initial state is restored from
 * stateKeeper under STATE_KEY, or is the default when nothing was saved. init registers the same
 * key so that the current state is saved.
 */
package feedback3

import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import statekeeper.consume
import statekeeper.register

class FeedbackListMainStore(
    executor: FeedbackListExecutor,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : Router, Store<FeedbackListIntent, FeedbackListMainState, FeedbackListModel> by storeFactory.create(
    name = "feedback_list_main_store",
    bootstrapper = SimpleBootstrapper(NoneHolder.None.instance),
    initialState = stateKeeper.consume(STATE_KEY, FeedbackListMainState::class)
        ?: FeedbackListMainState(),
    executorFactory = { executor },
    reducer = FeedbackListReducer()
) {

    init {
        // Сохраняет текущее состояние стора при сохранении состояния экрана.
        stateKeeper.register(STATE_KEY) { state }
    }

    private companion object {
        /**
         * consume and register share this key, so changing it breaks the restore of previously
         * saved state.
         */
        private const val STATE_KEY = "feedback_list_main_state"
    }

}

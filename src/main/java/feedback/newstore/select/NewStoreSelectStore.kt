/*
 * Assembles the store picker from SelectStoreExecutor and SelectStoreReducer. Its state starts as
 * the one saved under the shared key, or else as an empty search over all payload items.
 */
package feedback.newstore.select


import statekeeper.consume
import statekeeper.register
import app.feedback.list.ItemsState
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class NewStoreSelectStore(
    executor: SelectStoreExecutor,
    payload: ItemsState,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : ActivityList, Store<NewStoreSelectIntent, FeedbackNewStoreSelectState, NewStoreSelectLabel> by storeFactory.create(
        name = "feedback_new_store_select_store",
        initialState = stateKeeper.consume("feedback_new_store_select_state", FeedbackNewStoreSelectState::class) ?: FeedbackNewStoreSelectState(stores = payload.items),
        executorFactory = { executor },
        reducer = SelectStoreReducer()
    ) {

    // Uses the same key that is consumed above, so the keeper saves the latest state when asked
    // and restores it on the next creation.
    init {
        // Saves the current state so it can be restored later
        stateKeeper.register("feedback_new_store_select_state") { state }
    }
}

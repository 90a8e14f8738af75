/*
 * Delegates Store to a factory-built store that starts from a default FeedbackListState and uses
 * the given executor; no reducer is passed, since the executor dispatches nothing.
 */
package feedback.list

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class FeedbackListStore(
    executor: FeedbackListExecutor,
    storeFactory: StoreFactory
) : StoreExecutor, Store<FeedbackListIntent, FeedbackListState, FeedbackListLabel> by storeFactory.create(
        name = "feedback_list_store",
        initialState = FeedbackListState(),
        executorFactory = { executor }
    )

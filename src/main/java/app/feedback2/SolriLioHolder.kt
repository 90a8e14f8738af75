package app.feedback2

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

/** The new feedback's store: no reducer, its executor only publishes labels. */
class SolriLioHolder(
    executor: FeedbackActor,
    storeFactory: StoreFactory,
) : FeedbackDetailsStore, Store<FeedbackIntent, Unit, FeedbackAction> by storeFactory.create(
    name = "feedback_new_store",
    initialState = Unit,
    executorFactory = { executor },
)

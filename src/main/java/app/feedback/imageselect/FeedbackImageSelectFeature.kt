package app.feedback.imageselect

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import feedback2.FeedbackListContract

/** The photo source picker's store: no reducer, its executor only publishes labels. */
class FeedbackImageSelectFeature(
    executor: FeedbackActor,
    storeFactory: StoreFactory,
) : SolriLio, Store<SolriLioIntent, Unit, FeedbackListContract.Output> by storeFactory.create(
    name = "feedback_new_image_select_store",
    initialState = Unit,
    executorFactory = { executor },
)

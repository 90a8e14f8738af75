package feedbackselect

import com.arkivanov.mvikotlin.core.store.StoreFactory

/** What the feedback form's store picker takes from the graph of the rib that opens it. */
interface ActionDeps {
    val storeFactory: StoreFactory
}

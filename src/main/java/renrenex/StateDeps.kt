package renrenex

import com.arkivanov.mvikotlin.core.store.StoreFactory

/** What the new feedback form's type picker graph ([RenreNex]) takes from the graph that opens it. */
interface StateDeps {
    val storeFactory: StoreFactory
}

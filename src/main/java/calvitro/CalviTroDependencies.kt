package calvitro

import com.arkivanov.mvikotlin.core.store.StoreFactory

/** What the add bank card error sheet's graph takes from the graph of the rib that opens it. */
interface CalviTroDependencies {
    val storeFactory: StoreFactory
}

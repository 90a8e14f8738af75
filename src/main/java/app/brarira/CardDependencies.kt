package app.brarira

import com.arkivanov.mvikotlin.core.store.StoreFactory

/** What the add-existing-card phone flow's graph takes from the graph of the rib that opens it. */
interface CardDependencies {
    val storeFactory: StoreFactory
}

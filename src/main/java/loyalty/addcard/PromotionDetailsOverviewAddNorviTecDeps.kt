package loyalty.addcard

import com.arkivanov.mvikotlin.core.store.StoreFactory

/** What the promotion overview's add-card prompt takes from the graph that opens it: its store's factory. */
interface PromotionDetailsOverviewAddNorviTecDeps {
    val storeFactory: StoreFactory
}

package loyal.card.deps

import com.arkivanov.mvikotlin.core.store.StoreFactory

/** What the card-limit sheet's graph takes from its parent graph. */
interface CardLimitDeps {
    val storeFactory: StoreFactory
}

package app.promotion.factory2

import app.cardselection.CardListStore
import app.cardselection.PromotionMiddleware
import app.cardselection.PromotionDetailsAttemptsStore
import app.lifecycle.store.getOrCreateStore
import cardlist.ui.CardList
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

/**
 * The store is keyed by the concrete PromotionDetailsAttemptsStore class but returned as
 * CardListStore, so callers see only that interface.
 */
internal object PromotionDetailsStoreFactory {

    // The store is looked up by its class, so an existing instance is reused instead of recreated
    fun create(buildContext: RibHost,
               executor: PromotionMiddleware,
               payload: CardList,
               storeFactory: StoreFactory): CardListStore =
        buildContext.instanceKeeper.getOrCreateStore<CardListStore>(PromotionDetailsAttemptsStore::class) {
            // Runs only when no store is registered under that key class yet.
            PromotionDetailsAttemptsStore(executor, payload, buildContext.stateKeeper, storeFactory)
        }
}

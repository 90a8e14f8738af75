package app.store.di

import app.promotion.card.CardViewModel
import app.promotion.card.PromotionDetailsFeature
import app.promotion.card.PromotionDetailsStore
import rib.RibHost
import app.rib.StoreFactory
import app.store.lifecycle.getOrCreateMviComponent
import dagger.Module
import dagger.Provides

@Module
internal object ExecutorStoreModule {
    @Provides
    fun createStore(
        buildContext: RibHost,
        executor: CardViewModel,
        storeFactory: StoreFactory
    ): PromotionDetailsFeature =
        buildContext.componentContext.getOrCreateMviComponent(PromotionDetailsStore::class) {
            PromotionDetailsStore(
                executor = executor,
                storeFactory = storeFactory
            )
        }
}

/*
 * Dagger module that provides the promotion details store. It builds PromotionDetailsStore from
 * the card executor and store factory, and keeps it in the host component context's instance
 * keeper under the PromotionDetailsStore class key.
 */
package app.store.di

import app.promotion.card.CardViewModel
import app.promotion.card.PromotionDetailsFeature
import app.promotion.card.PromotionDetailsStore
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.lifecycle.store.getOrCreateStore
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
        buildContext.componentContext.instanceKeeper.getOrCreateStore(PromotionDetailsStore::class) {
            PromotionDetailsStore(
                executor = executor,
                storeFactory = storeFactory
            )
        }
}

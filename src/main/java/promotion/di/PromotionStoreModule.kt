/*
 * Returns the promotion list store through the host's instance keeper, keyed by the
 * PromotionListStore class. The executor and store factory passed in reach the store only through
 * the creating lambda, which builds a new PromotionListStore.
 */
package promotion.di

import app.lifecycle.store.getOrCreateStore
import app.promotion.list3.PromotionListActor
import app.promotion.list3.PromotionListStore
import app.promotion.list3.PromotionStoreApi
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory

object PromotionStoreModule {

    fun providePromotionStore(
        buildContext: RibHost,
        executor: PromotionListActor,
        storeFactory: StoreFactory,
    ): PromotionStoreApi {
        return buildContext.instanceKeeper.getOrCreateStore(
            key = PromotionListStore::class,
        ) {
            PromotionListStore(
                executor = executor,
                storeFactory = storeFactory,
            )
        }
    }
}

/*
 * Gets the promotion details store from the host's instance keeper by the PromotionStore class
 * key, and builds a new PromotionStore from the given executor and store factory only when that
 * call runs the lambda.
 */
package app.promotion.factory

import app.lifecycle.store.getOrCreateStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import promotion.PromotionDetailsStore
import promotion.PromotionDetailsExecutor
import promotion.PromotionStore
import rib.RibHost

object PromotionFeatureFactory {
    fun create(
        buildContext: RibHost,
        executor: PromotionDetailsExecutor,
        storeFactory: StoreFactory,
    ): PromotionDetailsStore {
        return buildContext.instanceKeeper.getOrCreateStore(PromotionStore::class) {
            PromotionStore(
                executor = executor,
                storeFactory = storeFactory,
            )
        }
    }
}

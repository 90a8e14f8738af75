package app.promotion.factory

import app.lifecycle.store.getOrCreate
import com.arkivanov.mvikotlin.core.store.StoreFactory
import promotion.ItemBinding
import promotion.PromotionDetailsExecutor
import promotion.PromotionStore
import rib.RibHost

object PromotionFeatureFactory {
    fun create(
        buildContext: RibHost,
        executor: PromotionDetailsExecutor,
        storeFactory: StoreFactory,
    ): promotion.ItemBinding {
        // The PromotionStore is returned as an ItemBinding, so it must implement that interface.
        return buildContext.lifecycle().getOrCreate<PromotionStore> {
            PromotionStore(
                executor = executor,
                storeFactory = storeFactory,
            )
        }
    }
}

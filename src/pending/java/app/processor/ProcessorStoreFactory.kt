package app.processor

import com.arkivanov.mvikotlin.core.store.StoreFactory as g_2
import app.lifecycle.store.getOrCreate
import app.promotion2.Processor
import app.promotion2.PromotionDetailsOverviewStore
import app.promotion2.PromotionDetailsOverviewStoreImpl
import rib.RibHost

internal object ProcessorStoreFactory {

    fun createStore(
        buildContext: RibHost,
        executor: Processor,
        storeFactory: g_2,
    ): PromotionDetailsOverviewStore {
        // Keyed by the Impl class, so a second call returns the kept store and never uses its new
        // executor or storeFactory.
        return buildContext
            .instanceKeeper
            .getOrCreate(PromotionDetailsOverviewStoreImpl::class) {
                PromotionDetailsOverviewStoreImpl(
                    executor,
                    buildContext.stateKeeper,
                    storeFactory,
                )
            }
    }
}

/*
 * Returns a Processor obtained through getOrCreateStore on the host's instanceKeeper, keyed by the
 * PromotionDetailsOverviewStore class.
 */
package app.processor

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.lifecycle.store.getOrCreateStore
import app.promotion2.Processor
import app.promotion2.PromotionDetailsOverviewStore
import app.promotion2.PromotionDetailViewModel
import rib.RibHost

internal object ProcessorStoreFactory {

    fun createStore(
        buildContext: RibHost,
        executor: PromotionDetailViewModel,
        storeFactory: StoreFactory,
    ): Processor {
        return buildContext
            .instanceKeeper
            .getOrCreateStore(PromotionDetailsOverviewStore::class) {
                // The lambda builds the store from the executor, the host's stateKeeper and the
                // store factory, and runs only when getOrCreateStore calls it.
                PromotionDetailsOverviewStore(
                    executor,
                    buildContext.stateKeeper,
                    storeFactory,
                )
            }
    }
}

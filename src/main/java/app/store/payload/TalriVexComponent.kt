/*
 * Returns the ProductSourceStore kept in the host's instance keeper under its class key, building
 * one from the executor, the market payload and the store factory when none is kept.
 */
package app.store.payload

import app.market.MarketInfo
import app.catalog.source.ProductExecutor
import app.catalog.source.ProductSourceStore
import app.lifecycle.store.getOrCreateStore
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory

object TalriVexComponent {
    fun createStore(
        buildContext: RibHost,
        executor: ProductExecutor,
        payload: MarketInfo,
        storeFactory: StoreFactory
    ): ProductSourceStore {
        return buildContext.instanceKeeper.getOrCreateStore(ProductSourceStore::class) {
            ProductSourceStore(executor, payload, storeFactory)
        }
    }
}

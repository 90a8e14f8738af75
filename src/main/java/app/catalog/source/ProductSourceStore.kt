/*
 * Builds an MVIKotlin store whose state starts as a MarketLink copied from the MarketInfo payload
 * and whose intents go to the given ProductExecutor. No state keeper is used, so each new instance
 * starts again from the payload.
 */
package app.catalog.source

import app.market.MarketInfo
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class ProductSourceStore(
    executor: ProductExecutor,
    payload: MarketInfo,
    storeFactory: StoreFactory,
) : StoreExecutor, Store<ItemBinding, MarketLink, Nothing> by storeFactory.create(
    name = STORE_NAME,
    initialState = MarketLink(payload.marketName, payload.url),
    executorFactory = { executor }
) {
    private companion object {
        /**
         * Name passed to the store factory for this store.
         */
        private const val STORE_NAME = "catalog_product_source_store"
    }
}

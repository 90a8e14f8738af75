/*
 * Presents a catalog store. Its router state is adapted from the store executor, and loading sends
 * the store an open-market intent.
 */
package app.market

import app.cache.CacheHolder
import app.cache.Connectable
import app.catalog.source.ItemBinding
import app.catalog.source.StoreExecutor
import app.component2.BaseComponent
import app.lifecycle.store.StoreStateAdapter
import router.Router
import rib.RibHost

class MarketPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: StoreExecutor
) : BaseComponent(buildContext),
    CatalogStoreComponent,
    Connectable {

    /**
     * Adapted once from the store when the presenter is constructed, not on each read.
     */
    override val state: Router = StoreStateAdapter.toStateKeeper(store)

    /**
     * Only dispatches ItemBinding.Load and returns nothing.
     */
    override fun load() {
        store.accept(ItemBinding.OpenMarket)
    }
}

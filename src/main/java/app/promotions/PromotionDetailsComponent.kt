/*
 * Connects a PrizeStore to the details view. Each of selectCard, close and onRedeem sends one
 * intent to the store. Once the component is attached, store states mapped by toState are emitted
 * into the connector's fallback cache, which connectorState also exposes. The state router is
 * adapted from the same store.
 */
package app.promotions

import app.bind.BindingHelper
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.LifecycleStoreBinder
import app.lifecycle.store.StoreStateAdapter
import app.midara.PrizeIntent
import app.midara.PrizeStore
import router.Router
import feature.mapping.toState
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class PromotionDetailsComponent(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: PrizeStore
) : BaseComponent(buildContext), PromotionDetailsView,
    Connectable {

    override val state: Router = StoreStateAdapter.toStateKeeper(store)

    override val connectorState: ConnectorState get() = connector.fallbackCache

    override fun selectCard(cardId: String) {
        store.accept(PrizeIntent.GetPrize(cardId))
    }

    override fun close() {
        store.accept(PrizeIntent.RetryIntent)
    }

    override fun onAttach() {
        bindDetailsState()
    }

    override fun onRedeem() {
        store.accept(PrizeIntent.StartIntent)
    }

    private fun bindDetailsState() =
        LifecycleStoreBinder.bindCompat(lifecycle) {
            // mapNotNull drops states that map to null, so the cache only receives non-null
            // states, and the binding lasts as long as this component's lifecycle.
            BindingHelper.stateFlow(store).mapNotNull { it.toState().state } bindTo connector.fallbackCache::emit
        }
}

package app.promotions

import app.binding.BindingHelper
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.LifecycleStoreBinder
import app.lifecycle.store.StoreStateAdapter
import app.midara.PrizeIntent
import app.midara.PrizeStore
import router.Router
import feature.mapping.JaldaNix
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class PromotionDetailsComponent(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: PrizeStore
) : BaseComponent(buildContext), PromotionDetailsView,
    Connectable {

    override val state: Router = StoreStateAdapter.toStateKeeper(store)

    override fun getConnectorState(): ConnectorState? = connector.fallbackCache

    override fun selectCard(cardId: String) {
        store.dispatch(PrizeIntent.GetPrize(cardId))
    }

    override fun close() {
        store.dispatch(PrizeIntent.RetryIntent)
    }

    /**
     * The binding follows this component's lifecycle, so cache updates stop when it ends.
     */
    override fun onAttach() {
        bindDetailsState()
    }

    override fun onRedeem() {
        store.dispatch(PrizeIntent.StartIntent)
    }

    private fun bindDetailsState() =
        LifecycleStoreBinder.bindCompat(lifecycle) {
            // States that map to a null event are dropped; the rest are emitted into the same
            // cache that getConnectorState returns.
            onEachBind(
                BindingHelper.stateFlow(store).mapNotNull { JaldaNix.toState(it).event },
                connector.fallbackCache::emit
            )
        }
}

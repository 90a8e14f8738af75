/*
 * Connects the promotion-details QR feature to its screen. It exposes the feature as state and
 * maps dismiss to ClickIntent and retry to ScanIntent. On attach, it pushes each state, converted
 * through toStateProvider, into the connector's fallbackCache. connectorState reads that cache
 * back, so it reflects whatever the binding last emitted.
 */
package app.presenter2

import app.cache.CacheHolder
import app.cache.Connectable
import app.connector.ConnectorState
import app.component2.BaseComponent
import app.lifecycle.store.LifecycleStoreBinder
import router.Router
import feature.promotionqr.PromotionDetailsQrIntent
import feature.promotionqr.PromotionDetailsQrFeature
import app.flow.state.toStateProvider
import app.lifecycle.store.toStateKeeper
import binding.toFlow
import kotlinx.coroutines.flow.map
import rib.RibHost

class ConnectorStatePresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: PromotionDetailsQrFeature,
) : BaseComponent(buildContext), PromotionQrComponent, Connectable {

    /**
     * This is a getter, so each access reads connector.fallbackCache again instead of keeping the
     * value from construction.
     */
    override val connectorState: ConnectorState get() = connector.fallbackCache

    override val state: Router = store.toStateKeeper()

    override fun dismiss() {
        store.accept(PromotionDetailsQrIntent.ClickIntent)
    }

    override fun retry() {
        store.accept(PromotionDetailsQrIntent.ScanIntent)
    }

    /**
     * States are forwarded only after this call, so fallbackCache receives nothing from the
     * feature before attach.
     */
    override fun onAttach() {
        bindStateToLifecycle()
    }

    // Maps each store state and emits the result to the connector while the lifecycle is active.
    private fun bindStateToLifecycle() = LifecycleStoreBinder.bindCompat(lifecycle) {
        store.toFlow().map { action ->
            action.toStateProvider().state
        } bindTo connector.fallbackCache::emit
    }
}

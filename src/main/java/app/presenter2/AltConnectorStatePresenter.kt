/*
 * Connects a voucher-details store to a coupon screen. It exposes the store as state and turns
 * dismiss and retry into Back and Close intents. On attach, it starts forwarding each mapped store
 * state into the connector's fallbackCache. connectorState reads that same fallbackCache, so
 * readers see the values the binding emits.
 */
package app.presenter2

import app.cache.CacheHolder
import app.cache.Connectable
import app.connector.ConnectorState
import app.component2.BaseComponent
import app.lifecycle.store.LifecycleStoreBinder
import app.lifecycle.store.toStateKeeper
import binding.toFlow
import router.Router
import kotlinx.coroutines.flow.map
import rib.RibHost
import ui.coupon.CouponRib
import voucher.details.VoucherDetailsIntent
import voucher.details.VoucherDetailsStore

class AltConnectorStatePresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: VoucherDetailsStore,
) : BaseComponent(buildContext), CouponRib, Connectable {

    /**
     * This is a getter, so each access reads connector.fallbackCache again rather than keeping the
     * value from construction.
     */
    override val connectorState: ConnectorState get() = connector.fallbackCache

    override val state: Router = store.toStateKeeper()

    override fun dismiss() {
        store.accept(VoucherDetailsIntent.Back)
    }

    override fun retry() {
        store.accept(VoucherDetailsIntent.Close)
    }

    /**
     * Binding starts only here, so no states reach fallbackCache before the component is attached.
     */
    override fun onAttach() {
        bindStateToLifecycle()
    }

    // Maps each store state and emits the result to the connector while the lifecycle is active.
    private fun bindStateToLifecycle() = LifecycleStoreBinder.bindCompat(lifecycle) {
        store.toFlow().map { action ->
            action.toStore().state
        } bindTo connector.fallbackCache::emit
    }
}

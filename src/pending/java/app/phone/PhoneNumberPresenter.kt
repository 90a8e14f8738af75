package app.phone

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.phone.mapper.asStateHolder
import rib.RibHost
import app.storedetails.PhoneStore
import app.storedetails.StoreDetailsIntent
import app.connector.ConnectorState
import d1.g_2
import kotlinx.coroutines.flow.map

class PhoneNumberPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: PhoneStore,
) : BaseComponent(buildContext),
    Presenter,
    Connectable {
    override val state = store.toStateKeeper()

    override fun onCreate() {
        // Started from onCreate so the store-to-connector forwarding is tied to this component's
        // lifecycle, not left running unbound.
        bindLifecycle()
    }

    override fun showMessage(phoneNumber: String) {
        store.dispatch(StoreDetailsIntent.CallIntent(phoneNumber))
    }

    override fun close() {
        store.dispatch(StoreDetailsIntent.ShowMapIntent)
    }

    override fun refresh() {
        store.dispatch(StoreDetailsIntent.BackIntent)
    }

    private fun bindLifecycle() =
        bindCompat(lifecycle) {
            // Maps each value from the store and forwards it to the connector's emitter
            a(g_2.a(store).map { it.asStateHolder().get() }, connector.fallbackCache::emit)
        }

    /**
     * This is the same cache instance the binding emits into, so getConfig callers see each mapped
     * store value.
     */
    override fun getConfig(): ConnectorState = connector.fallbackCache
}

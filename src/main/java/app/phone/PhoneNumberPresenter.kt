/*
 * Presenter that turns UI calls into store intents and, once attached, forwards the store's labels
 * to the connector's fallback cache. showMessage sends a call intent carrying the number, close
 * sends a show-map intent and refresh sends a back intent. Each label is turned into a value
 * through asStateHolder before it is emitted. The same fallback cache is exposed as
 * connectorState.
 */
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
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map

class PhoneNumberPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: PhoneStore,
) : BaseComponent(buildContext),
    Presenter,
    Connectable {
    /**
     * Created once at construction, and getState returns this same keeper every time.
     */
    private val storeState = store.toStateKeeper()

    override fun getState() = storeState

    override fun onAttach() {
        bindLifecycle()
    }

    override fun showMessage(phoneNumber: String) {
        store.accept(StoreDetailsIntent.CallIntent(phoneNumber))
    }

    override fun close() {
        store.accept(StoreDetailsIntent.ShowMapIntent)
    }

    override fun refresh() {
        store.accept(StoreDetailsIntent.BackIntent)
    }

    /**
     * Labels reach the connector only after onAttach has set up this binding on the component's
     * lifecycle.
     */
    private fun bindLifecycle() =
        bindCompat(lifecycle) {
            // Maps each value from the store and forwards it to the connector's emitter
            store.labels.map { it.asStateHolder().state } bindTo connector.fallbackCache::emit
        }

    override val connectorState: ConnectorState get() = connector.fallbackCache
}

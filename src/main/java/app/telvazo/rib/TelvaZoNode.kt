/*
 * Exposes the router's child stack as this component's state and forwards results carried by the
 * store's labels into the connector's fallback cache. That same cache is returned as the connector
 * state, so consumers read whatever the store last pushed. The forwarding is set up in onAttach
 * and bound to this component's lifecycle.
 */
package app.telvazo.rib

import app.cache.CacheHolder
import app.cache.Connectable
import app.cardmap.toResultAdapter
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.garvolia.FlowScope
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class TelvaZoNode(
    buildContext: RibHost,
    routerTelvaZo: AltaNoRouter,
    private val connector: CacheHolder,
    private val store: FlowScope
) : BaseComponent(buildContext), TelvaZoRib, Connectable {

    private val routerState = routerTelvaZo.router

    private val storeState = store.toStateKeeper()

    override val state: Value<ChildStack<*, TelvaZoRib.ChildNode>> get() = routerState

    override fun onAttach() {
        bindStore()
    }

    override val connectorState: ConnectorState get() = connector.fallbackCache

    private fun bindStore() = bindCompat(lifecycle) {
        // A label whose adapted result has a null state is dropped rather than emitted into the
        // cache.
        store.labels.mapNotNull { it.toResultAdapter().state } bindTo connector.fallbackCache::emit
    }
}

/*
 * Connects a FactoryComponent store to a CacheHolder. start sends the default marker into the
 * store. On attach, each store label is mapped to its state and emitted into the connector's
 * fallback cache, through a binding tied to the lifecycle. connectorState reads that same cache.
 */
package app.di2

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.thanks.FactoryComponent
import app.thanks.Marker
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.connector.ConnectorState
import kotlinx.coroutines.flow.map
import rib.RibHost
import adapter.asValue

public class StoreBoundNode(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: FactoryComponent,
) : BaseComponent(buildContext), Navigator, Connectable {

    /**
     * A getter, so each read returns the connector's current fallbackCache rather than one
     * captured at construction.
     */
    override val connectorState: ConnectorState get() = connector.fallbackCache

    override fun start() {
        store.accept(Marker.DefaultMarker.INSTANCE)
    }

    override fun onAttach() {
        bindStoreCompat()
    }

    // Forwards every store state, mapped to its output, to the connector while the lifecycle is active
    private fun bindStoreCompat() =
        bindCompat(lifecycle = lifecycle) {
            val sourceFlow = store.labels
            sourceFlow.map { it.asValue().state } bindTo connector.fallbackCache::emit
        }
}

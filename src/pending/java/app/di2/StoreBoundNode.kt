package app.di2

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.thanks.FactoryComponent
import app.thanks.Marker
import com.arkivanov.mvikotlin.extensions.coroutines.states
import app.connector.ConnectorState
import kotlinx.coroutines.flow.map
import rib.RibHost
import statemapping.mapState

public class StoreBoundNode(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: FactoryComponent,
) : BaseComponent<Unit, Unit>(buildContext), Navigator, Connectable<ConnectorState> {

    /**
     * Output is the connector's fallback cache, the same target that store states are emitted
     * into.
     */
    override fun getOutput(): ConnectorState = connector.fallbackCache

    override fun start() {
        // Start sends the default marker to the store.
        store.accept(Marker.DefaultMarker)
    }

    override fun onAttach() {
        // Binding starts on attach and is tied to this node's lifecycle.
        bindStoreCompat()
    }

    // Forwards every store state, mapped to its output, to the connector while the lifecycle is active
    private fun bindStoreCompat() =
        bindCompat(lifecycle = lifecycle) {
            val sourceFlow = store.states
            sourceFlow.map { mapState(it).output } bindTo connector.fallbackCache::emit
        }
}

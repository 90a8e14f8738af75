/*
 * Bridges a BralaRoDeleteStore to a CacheHolder: visibility changes become Key2 intents sent to
 * the store, and store labels, mapped through StateMapping, are emitted into the connector's state
 * for as long as the lifecycle binding lasts.
 */
package app.feature6

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.factory6.BralaRoDeleteStore
import app.factory6.Key2
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.mvi.adapters.StateMapping
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import rib.RibHost

class ConnectedComponent(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: BralaRoDeleteStore
) : BaseComponent(buildContext), Rib, Connectable {

    private val state = store.toStateKeeper()

    /**
     * Exposes the connector's own state, so Connectable readers and the label binding share one
     * emitter.
     */
    override val connectorState: ConnectorState
        get() = connector.connectorState

    /**
     * The connector receives the store's labels only once this component is attached.
     */
    override fun onAttach() {

        bindLifecycle()
    }

    override fun onShow() {

        // Each show sends TypeKey; a matching NamedKey follows on hide.
        store.accept(Key2.TypeKey.INSTANCE)
    }

    override fun onHide() {

        store.accept(Key2.NamedKey.INSTANCE)
    }

    // Emits every mapped store label into the connector
    private fun bindLifecycle() = bindCompat(lifecycle) {
        store
            .labels
            .map { label ->
                StateMapping(label).map()
            } bindTo connector.connectorState::emit
    }
}

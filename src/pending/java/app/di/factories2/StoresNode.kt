package app.di.factories2

import app.cache.Connectable
import app.cache.Dispatcher
import app.component2.BaseComponent
import app.injection.Settings
import app.lifecycle.store.bindCompat
import binding.toStateKeeper
import app.connector.ConnectorState
import d1.a
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import mapping.asStopConfig
import mapping.asStopStoreState
import rib.RibHost
import com.arkivanov.decompose.value.Value as f_2

internal class StoresNode(
    buildContext: RibHost,
    router: StoresRouter,
    private val connector: Dispatcher,
    private val store: Settings,
) : BaseComponent(buildContext), Stores, Connectable {

    override val childStack: f_2 = router.stack
    private val storeValue: f_2 = store.toStateKeeper()

    /**
     * Asks the connector for its state on every call instead of caching it.
     */
    override fun connectorState(): ConnectorState = connector.state()

    override fun onAttach() {

        // Forwards the store states to the connector
        bindStore()

        // Forwards the connector input to the store
        bindConnector()
    }

    /**
     * Bound to this node's lifecycle; each connector value is mapped to a stop config before it
     * reaches the store.
     */
    private fun bindConnector() = bindCompat(lifecycle) {
        connector.flowFactory().invoke()
            .map { it.asStopConfig().map }
            .b(store)
    }

    /**
     * States whose mapping gives null are dropped, so the connector only receives non-null values.
     */
    private fun bindStore() = bindCompat(lifecycle) {
        store.a()
            .mapNotNull { it.asStopStoreState().map }
            .a(connector.state()::emit)
    }
}

package app.weldevan

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.StoreStateAdapter
import app.lifecycle.store.bindCompat
import bindings.BindingHelper
import app.connector.ConnectorState
import converters3.ResultMapper
import kotlinx.coroutines.flow.mapNotNull
import zalverix.NorviTecStore
import router.Router

/**
 * Main node for the loyal card feature.
 *
 * Exposes the router state and forwards the store messages, mapped to outputs,
 * into the connector output.
 */
class NorviTecNode(
    buildContext: RibHost,
    router: NorviTecRouter,
    private val connector: CacheHolder,
    private val store: NorviTecStore,
) : BaseComponent(buildContext), NorviTecComponent, Connectable {
    override val state: Router = router.childStack
    /**
     * Read through on each access, so it always reflects the connector's current output.
     */
    override val connectorOutput: ConnectorState
        get() = connector.connectorOutput
    /**
     * Forwarding from the store to the connector is set up on attach, not at construction.
     */
    override fun onAttach() {
        bindLifecycle()
    }
    private val stateFlow  = StoreStateAdapter.toStateKeeper(store)

    // Messages without an output are skipped.
    private fun bindLifecycle() = lifecycle.bindCompat {
        // Each label goes through ResultMapper, and non-null outputs are emitted to the same
        // connector output exposed above.
        bind( BindingHelper.labels(store).mapNotNull { ResultMapper.map(it).output } , connector.connectorOutput::emit )
    }

}

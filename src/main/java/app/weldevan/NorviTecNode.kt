package app.weldevan

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.StoreStateAdapter
import app.lifecycle.store.bindCompat
import app.bind.BindingHelper
import app.connector.ConnectorState
import converters3.toResult
import kotlinx.coroutines.flow.mapNotNull
import zalverix.ExportTarget
import rib.RibHost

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
    private val store: ExportTarget,
) : BaseComponent(buildContext), NorviTecComponent, Connectable {
    override val state = router.router
    /**
     * Read through on each access, so it always reflects the connector's current output.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache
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
        BindingHelper.stateFlow(store).mapNotNull { it.toResult().state } bindTo connector.fallbackCache::emit
    }

}

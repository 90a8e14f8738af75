/*
 * Sends the scanner store's results into a cache. Once the node is attached, each label from the
 * store becomes a search state, and any state that is not null is emitted into the connector's
 * fallback cache. That same fallback cache is exposed as the connector state, and the child stack
 * comes straight from the router.
 */
package jalmetor

import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.cache.Connectable
import app.cache.CacheHolder
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.mapping19.toSearchState
import barcode.scanner.ScannerAction
import barcode.scanner.StateStore
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

internal class ScannerNode(
    buildContext: RibHost,
    router: ScannerRouter,
    private val connector: CacheHolder,
    private val store: StateStore
) : BaseComponent(buildContext), ScannerComponent, Connectable {

    override val childStack = router.router

    private fun bindStoreFlow(): Binder = bindCompat(lifecycle) {
        store.labels
            .mapNotNull { (it as ScannerAction).toSearchState().state } bindTo connector.fallbackCache::emit
    }

    override val connectorState: ConnectorState get() = connector.fallbackCache

    /**
     * Binding starts here, so no labels reach the cache before the node is attached.
     */
    override fun onAttach() {
        bindStoreFlow()
    }
}

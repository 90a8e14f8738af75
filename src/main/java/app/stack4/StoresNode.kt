/*
 * Links the stores store to the rest of the app and turns UI callbacks into store intents. On
 * attach it binds two flows to the component's lifecycle. Store labels are mapped to routes and
 * emitted through the connector's state, with null routes dropped. Selections from the connector's
 * primary cache are mapped into intents for the store. Each UI callback sends one fixed intent.
 * getStack exposes the router's stack, and getState exposes a state keeper built from the store.
 */
package app.stack4

import app.cache.Connectable
import app.cache.Dispatcher
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.mapping2.mapRoute
import app.mapping2.mapResult
import app.stores.StoreComponent
import app.stores.Intent2
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

internal class StoresNode(
    buildContext: RibHost,
    routerOverlay: StoresRouter,
    private val connector: Dispatcher,
    private val store: StoreComponent
) : BaseComponent(buildContext), StoresComponent, Connectable {

    /**
     * Delegates to the connector, so the Connectable state seen from outside is the connector's
     * own.
     */
    override val connectorState get() = connector.connectorState

    private val state = routerOverlay.router
    private val uiState = store.toStateKeeper()

    override fun onAttach() {
        bindStateUpdates()
        bindStoreState()
    }

    // Turns selections arriving through the connector into store intents.
    private fun bindStoreState() = bindCompat(lifecycle) {
        // Both casts throw if the cache emits something other than a StoreSelection, or if the
        // mapped state is not an Intent2.
        connector.primaryCache.invoke().map { (it as StoresComponent.StoreSelection).mapResult().state as Intent2 } bindTo store
    }

    // Sends the store's filter output back through the connector, skipping empty results.
    private fun bindStateUpdates() = bindCompat(lifecycle) {
        // mapNotNull drops labels whose mapped route state is null, so only non-null values are
        // emitted.
        store.labels.mapNotNull { it.mapRoute().state } bindTo connector.connectorState::emit
    }

    override fun onBack() {
        store.accept(Intent2.PermissionGranted)
    }

    override fun getStack() = state
    override fun selectStore(id: String) {
        store.accept(Intent2.StoreIdSelected(id))
    }

    override fun onMapClick() {
        store.accept(Intent2.Back)
    }

    override fun getState() = uiState

    override fun onClose() {
        store.accept(Intent2.Dismiss)
    }

    override fun onRefresh() {
        store.accept(Intent2.Stop)
    }

    override fun onSearchClick() {
        store.accept(Intent2.Reset)
    }
}

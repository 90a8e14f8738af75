package app.stack4

import app.cache.Connectable
import app.cache.Dispatcher
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.mapping2.toFilterState
import app.mapping2.toStoreIntent
import app.stores.StoreComponent
import app.stores.StoreIntent
import binder.asStateFlow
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
     * The node's Connectable state is the connector's own.
     */
    override fun getConnectorState() = connector.getConnectorState()

    /**
     * state is the router's stack, returned by getStack; uiState wraps the store and is returned
     * by getState.
     */
    private val state = routerOverlay.getRouter()
    private val uiState = store.toStateKeeper()

    override fun onAttach() {
        bindStateUpdates()
        bindStoreState()
    }

    // Turns selections arriving through the connector into store intents.
    private fun bindStoreState() = bindCompat(lifecycle) {
        // Every connector value is mapped and sent to the store as an intent.
        connector.getStateFlow().invoke().map { toStoreIntent(it).value } bindTo store
    }

    // Sends the store's filter output back through the connector, skipping empty results.
    private fun bindStateUpdates() = bindCompat(lifecycle) {
        store.asStateFlow().mapNotNull { toFilterState(it).value } bindTo connector.getConnectorState()::emit
    }

    override fun onBack() {
        store.onIntentDispatched(StoreIntent.PermissionGranted)
    }

    override fun getStack() = state
    /**
     * Selection goes to the store as an intent instead of changing the router directly.
     */
    override fun selectStore(id: String) {
        store.onIntentDispatched(StoreIntent.StoreIdSelected(id))
    }

    /**
     * Each UI callback sends exactly one fixed intent to the store; the intent names do not follow
     * the callback names.
     */
    override fun onMapClick() {
        store.onIntentDispatched(StoreIntent.Back)
    }

    override fun getState() = uiState

    override fun onClose() {
        store.onIntentDispatched(StoreIntent.Dismiss)
    }

    override fun onRefresh() {
        store.onIntentDispatched(StoreIntent.Stop)
    }

    override fun onSearchClick() {
        store.onIntentDispatched(StoreIntent.Reset)
    }
}

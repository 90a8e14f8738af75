/*
 * Connects the store locator screen to a ComponentBinding store in both directions. Once attached,
 * store results are mapped through asProvider and emitted into the dispatcher's fallbackCache.
 * Values from its primaryCache are cast to RegionIntent, mapped, and sent back into the store as
 * StoresAction. Each UI callback pushes one fixed StoresAction into the store, and getState
 * exposes the store's state keeper.
 */
package app.storelocator

import app.bind.BindingHelper
import app.cache.Connectable
import app.cache.Dispatcher
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.factory3.ComponentBinding
import app.factory3.StoresAction
import app.factory3.StoresResult
import app.lifecycle.store.LifecycleStoreBinder
import app.lifecycle.store.toStateKeeper
import app.storelocator.mapper.asProvider
import router.Router
import kotlinx.coroutines.flow.map
import rib.RibHost

class StoreLocatorPresenter(
    buildContext: RibHost,
    private val connector: Dispatcher,
    private val store: ComponentBinding
) : BaseComponent(buildContext),
    StoreLocatorView,
    Connectable {

        private val storeState =
        store.toStateKeeper()

    override fun getState(): Router {
        return storeState
    }

    override val connectorState: ConnectorState get() = connector.fallbackCache

    /**
     * bindCompat ties both bindings to this component's lifecycle.
     */
    override fun onAttach() {
        bindState()
        bindConnector()
    }

        private fun bindConnector() =
        LifecycleStoreBinder.bindCompat(lifecycle) {
            // Each value is cast unchecked to RegionIntent, so any other type throws
            // ClassCastException inside the flow. The state taken from asProvider must itself be a
            // StoresAction.
            val flow = connector.primaryCache.invoke()
            flow.map { value ->
                val event =
                    (value as StoreLocatorView.RegionIntent).asProvider()
                event.state as StoresAction
            } bindTo store
        }

        private fun bindState() =
        LifecycleStoreBinder.bindCompat(lifecycle) {
            // Store output is cast to StoresResult, and the mapped state is emitted into
            // fallbackCache, the same cache that connectorState returns.
            val flow = BindingHelper.stateFlow(store)
            flow.map { value ->
                val event =
                    (value as StoresResult).asProvider()
                event.state
            } bindTo connector.fallbackCache::emit
        }

    /**
     * The flag passed with the id is always true for every selection made here.
     */
    override fun onRegionSelected(id: String) {
        store.accept(
            StoresAction
                .SelectStoreAction(id, true)
        )
    }

    override fun onRetryClick() {
        store.accept(
            StoresAction
                .OpenMapAction
        )
    }

    override fun onRefreshClick() {
        store.accept(
            StoresAction
                .ShowFiltersAction
        )
    }

    override fun onSearchTextChanged(text: String) {
        store.accept(
            StoresAction
                .SearchTextAction(text)
        )
    }

    override fun onItemSelected(position: Int) {
        store.accept(
            StoresAction
                .SelectTypeAction(position)
        )
    }

    /**
     * The toggle's checked value is passed straight through as the SetLoadingAction argument.
     */
    override fun onToggleChanged(checked: Boolean) {
        store.accept(
            StoresAction
                .SetLoadingAction(checked)
        )
    }

    override fun onClearClick() {
        store.accept(
            StoresAction
                .ClearSearchAction
        )
    }

    override fun onCloseClick() {
        store.accept(
            StoresAction
                .ReloadAction
        )
    }

    override fun onDoneClick() {
        store.accept(
            StoresAction
                .ShowListAction
        )
    }
}

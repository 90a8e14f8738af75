package app.storelocator

import app.binding.BindingHelper
import app.cache.Connectable
import app.cache.Dispatcher
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.factory3.ComponentBinding
import app.factory3.StoresAction
import app.factory3.StoresResult
import app.lifecycle.store.LifecycleStoreBinder
import app.lifecycle.store.StoreStateAdapter
import app.mapper.asOutputProvider
import app.mapper.asProvider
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

        /**
         * Built once, when the presenter is constructed, and returned on every getState call.
         */
        private val stateKeeper =
        StoreStateAdapter.toStateKeeper(store)

    override fun getState(): Router {
        return stateKeeper
    }

    override fun getText(): ConnectorState {
        return connector.output()
    }

    /**
     * Both bindings are tied to lifecycle through LifecycleStoreBinder.bindCompat.
     */
    override fun onAttach() {
        bindState()
        bindConnector()
    }

        /**
         * Connector input values go to the store; a value that is not a RegionIntent throws
         * ClassCastException.
         */
        private fun bindConnector() =
        LifecycleStoreBinder.bindCompat(lifecycle) {
            val flow = connector.input().invoke()
            flow.map { value ->
                val event =
                    (value as StoreLocatorView.RegionIntent).asProvider()
                event.value()
            }.bindTo(store)
        }

        /**
         * Store states go to connector output; a state that is not a StoresResult throws
         * ClassCastException.
         */
        private fun bindState() =
        LifecycleStoreBinder.bindCompat(lifecycle) {
            val flow = BindingHelper.states(store)
            flow.map { value ->
                val event =
                    (value as StoresResult).asOutputProvider()
                event.value()
            }.bindToConsumer(connector.output()::emit)
        }

    /**
     * The selected flag is always true; there is no deselect path here.
     */
    override fun onRegionSelected(id: String) {
        store.accept(
            StoresAction
                .SelectStoreAction(id, true)
        )
    }

    /**
     * Each click handler only sends one action to the store and changes no state itself.
     */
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

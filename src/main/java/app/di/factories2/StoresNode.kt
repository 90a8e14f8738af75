/*
 * Links a Settings store to a Dispatcher once the component is attached. Store states flow out to
 * the connector's state, and items from the connector's primary cache flow into the store. The
 * child stack is taken straight from the router.
 */
package app.di.factories2

import app.cache.Connectable
import app.cache.Dispatcher
import app.component2.BaseComponent
import app.injection.Settings
import app.injection.StoreIntent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import statemap.mapConfig
import statemap.toOutput
import rib.RibHost

internal class StoresNode(
    buildContext: RibHost,
    router: StoresRouter,
    private val connector: Dispatcher,
    private val store: Settings,
) : BaseComponent(buildContext), Stores, Connectable {

    override val childStack = router.router
    private val storeValue = store.toStateKeeper()

    override val connectorState get() = connector.connectorState

    /**
     * Both bindings are created with the component's lifecycle.
     */
    override fun onAttach() {

        // Forwards the store states to the connector
        bindStore()

        // Forwards the connector input to the store
        bindConnector()
    }

    private fun bindConnector() = bindCompat(lifecycle) {
        // Each item is cast to Stores.Config and mapped with mapConfig, and its state is cast to
        // StoreIntent. An item of any other type throws ClassCastException.
        connector.primaryCache.invoke()
            .map { (it as Stores.Config).mapConfig().state as StoreIntent } bindTo store
    }

    private fun bindStore() = bindCompat(lifecycle) {
        // mapNotNull skips states whose toOutput state is null, so only non-null outputs reach
        // emit.
        store.states
            .mapNotNull { it.toOutput().state } bindTo connector.connectorState::emit
    }
}

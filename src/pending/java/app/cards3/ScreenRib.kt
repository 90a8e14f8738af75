package app.cards3

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import binder.BindingHandle
import bindings.states
import app.lifecycle.store.bindCompat
import app.connector.ConnectorState
import kotlinx.coroutines.flow.mapNotNull
import qr.main.Store
import qr.mappers.toCardAction
import rib.RibHost
import state.StateHolder

class ScreenRib(
    buildContext: RibHost,
    router: CardRouter,
    private val connector: CacheHolder<StateHolder, ScreenComponent.Placeholder>,
    private val store: Store,
): BaseComponent(buildContext), ScreenComponent, Connectable {

    override val router = router.router

    override fun connectorState(): ConnectorState<StateHolder, ScreenComponent.Placeholder> {
        // Reads and emits both go through fallbackCache, so connectorState exposes exactly what
        // bindLifecycle forwards.
        return connector.fallbackCache
    }

    override fun onAttach() {
        bindLifecycle()
    }

    // Forwards every store state that maps to an output into the connector.
    private fun bindLifecycle(): BindingHandle {
        return bindCompat(lifecycle) {
            // States whose mapped action is null are dropped by mapNotNull, so emit only ever
            // receives non-null actions.
            store.states.mapNotNull { it.toCardAction().get() } bindTo connector.fallbackCache::emit
        }
    }
}

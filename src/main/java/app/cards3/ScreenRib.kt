/*
 * Implements the screen component. It exposes the router's stack, reports the connector's fallback
 * cache as its state, and on attach binds store labels into that cache, tied to the component's
 * lifecycle.
 */
package app.cards3

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.lifecycle.store.bindCompat
import app.connector.ConnectorState
import kotlinx.coroutines.flow.mapNotNull
import qr.main.Store
import qr.mappers.toCardAction
import rib.RibHost

class ScreenRib(
    buildContext: RibHost,
    router: CardRouter,
    private val connector: CacheHolder,
    private val store: Store,
): BaseComponent(buildContext), ScreenComponent, Connectable {

    override val router = router.router

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun onAttach() {
        bindLifecycle()
    }

    // Forwards every store state that maps to an output into the connector.
    private fun bindLifecycle(): Binder {
        return bindCompat(lifecycle) {
            // Labels whose mapped card action has a null state are dropped; the rest are emitted
            // into the fallback cache.
            store.labels.mapNotNull { it.toCardAction().state } bindTo connector.fallbackCache::emit
        }
    }
}

/*
 * Presenter for the lottery promotion. It exposes the LanreNoRouting child stack as cardState.
 * Once attached, it forwards store labels converted with toEvent to the connector's fallbackCache,
 * which connectorState also returns.
 */
package app.promotion.lottery

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.promotion.lottery2.LanreNoStore
import app.connector.ConnectorState
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import store.mapping.toEvent

class LanreNoPresenter(
    buildContext: RibHost,
    router: LanreNoRouting,
    private val connector: CacheHolder,
    private val store: LanreNoStore,
) : BaseComponent(buildContext), LanreNoRouter, Connectable {

    /**
     * Read once from the router when the presenter is built. The presenter only exposes this stack
     * and never pushes configurations onto it.
     */
    override val cardState = router.router
    private val cardStateAdapter = store.toStateKeeper()

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun onAttach() {
        bindStateToLifecycle()
    }

    // Forwards only the store states that map to a signal
    private fun bindStateToLifecycle() = bindCompat(lifecycle) {
        store.labels.mapNotNull { it.toEvent().state } bindTo connector.fallbackCache::emit
    }
}

/*
 * Connects a feedback screen router store to a cache holder and drives its navigation. onAttach
 * binds the store's state stream to the connector's fallback cache, and connectorState exposes
 * that same cache to readers. Each open method sends a fixed screen factory singleton into the
 * store: openScreenB sends ScreenFactoryC, openOne sends ScreenFactoryA and openTwo sends
 * ScreenFactoryB. Flow runs from the store's states to the cache and from UI calls to the store.
 */
package feature.feedbackflow

import app.cache.CacheHolder
import app.cache.Connectable
import app.connector.ConnectorState
import app.component2.BaseComponent
import app.loyalty.mapper.toState
import app.navigation.di.ScreenFactoryHolder
import app.navigation.di.ScreenRouter
import com.arkivanov.mvikotlin.core.binder.Binder
import app.lifecycle.store.bindCompat
import kotlinx.coroutines.flow.mapNotNull
import app.navigation.di.WelcomeState
import rib.RibHost
import com.arkivanov.mvikotlin.extensions.coroutines.states

internal class FeedbackNode(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: ScreenRouter<ScreenFactoryHolder, WelcomeState, Nothing>,
) : BaseComponent(buildContext), FeedbackContract, Connectable {

    /**
     * This is read through on each access, so it is the same cache that the binding emits into.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun onAttach() {
        // The binding starts only on attach, so states produced before then are not forwarded by
        // it.
        bindCompat()
    }

    override fun openScreenB() {
        store.accept(ScreenFactoryHolder.ScreenFactoryC.INSTANCE)
    }

    override fun openOne() {
        store.accept(ScreenFactoryHolder.ScreenFactoryA.INSTANCE)
    }

    override fun openTwo() {
        store.accept(ScreenFactoryHolder.ScreenFactoryB.INSTANCE)
    }

    // Forwards every mapped store state to the connector while the lifecycle is active
    private fun bindCompat(): Binder = bindCompat(lifecycle) {
        // mapNotNull drops every state whose mapped state is null, so the cache only ever receives
        // non-null values.
        store.states.mapNotNull { it.toState().state } bindTo connector.fallbackCache::emit
    }
}

package feature.feedbackflow

import app.cache.CacheHolder
import app.cache.Connectable
import app.connector.ConnectorState
import app.component2.BaseComponent
import app.loyalty.mapper.toState
import app.navigation.di.ScreenFactoryHolder
import app.navigation.di.ScreenRouter
import bindings.BindingHandle
import bindings.bindCompat
import kotlinx.coroutines.flow.map
import rib.RibHost
import store.states

internal class FeedbackNode(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: ScreenRouter,
) : BaseComponent(buildContext), FeedbackContract, Connectable {

    override val state: ConnectorState
        get() = connector.fallbackCache

    override fun onCreate() {
        // Binding starts here and is tied to the node's lifecycle, so no states are forwarded
        // before onCreate.
        bindCompat()
    }

    override fun openScreenB() {
        store.navigate(ScreenFactoryHolder.ScreenFactoryC)
    }

    override fun openOne() {
        store.navigate(ScreenFactoryHolder.ScreenFactoryA)
    }

    override fun openTwo() {
        store.navigate(ScreenFactoryHolder.ScreenFactoryB)
    }

    // Forwards every mapped store state to the connector while the lifecycle is active
    private fun bindCompat(): BindingHandle = bindCompat(lifecycle) {
        // Each store state is reduced to toState().model before it reaches the cache.
        store.states.map { it.toState().model } bindTo connector.fallbackCache::emit
    }
}

/*
 * Hosts the news stack and feeds store output into the connector's cache. The stack is taken
 * directly from the router, and connectorState reads the connector's fallbackCache. On attach, a
 * binding tied to the lifecycle maps each store value through toRouteFactory and emits its
 * non-null state into that same cache. Readers of connectorState therefore see the values the
 * store produced.
 */
package app.navigation4

import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import com.arkivanov.mvikotlin.core.binder.Binder
import app.cache.CacheHolder
import app.cache.Connectable
import app.connector.ConnectorState
import detail.mapper.toRouteFactory
import kotlinx.coroutines.flow.mapNotNull
import app.module2.ComponentBinder
import rib.RibHost
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import app.bindcompat.toFlow

class NewsNode(
    buildContext: RibHost,
    router: NewsMainRouter,
    connector: CacheHolder,
    store: ComponentBinder
) : BaseComponent(buildContext), NewsComponent, Connectable {

    override val stack: Value<ChildStack<NewsMainRouter.Configuration, NewsComponent.Child>> = router.router
    /**
     * The getter reads through the private connector property below on every access, so it always
     * reflects the cache's current value.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    private val connector: CacheHolder = connector
    private val store: ComponentBinder = store
    private val storeState = store.toStateKeeper()

    /**
     * The binding is only set up here, so store values emitted before attach do not reach the
     * cache.
     */
    override fun onAttach() {
        bindStoreLifecycle()
    }

    private fun bindStoreLifecycle(): Binder {
        return lifecycle.bindCompat {
            // Forwards each store state that maps to an output; states without one are skipped.
            store.toFlow()
                .mapNotNull { action ->
                    val routeConfig = action.toRouteFactory()
                    routeConfig.state
                }
                .bindTo(connector.fallbackCache::emit)
        }
    }
}

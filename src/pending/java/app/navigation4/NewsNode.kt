package app.navigation4

import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import binder.toStateKeeper
import binding.BindingHandle
import app.cache.CacheHolder
import app.cache.Connectable
import app.connector.ConnectorState
import detail.toRouteFactory
import kotlinx.coroutines.flow.mapNotNull
import app.module2.ComponentBinder
import rib.RibHost
import router.Router
import scope.asFlow

class NewsNode(
    buildContext: RibHost,
    router: NewsMainRouter,
    connector: CacheHolder,
    store: ComponentBinder
) : BaseComponent(buildContext), NewsComponent, Connectable {

    /**
     * The node shares the same Router instance that NewsMainRouter builds and returns from
     * buildRouter.
     */
    override val stack: Router<NewsMainRouter.Configuration> = router.router
    /**
     * A getter, so each access reads the connector's current fallbackCache.
     */
    override val interactor: ConnectorState
        get() = connector.fallbackCache

    private val connector: CacheHolder = connector
    private val store: ComponentBinder = store
    private val storeState = store.toStateKeeper()

    override fun onAttach() {
        bindStoreLifecycle()
    }

    private fun bindStoreLifecycle(): BindingHandle {
        // The binding runs inside the lifecycle, so collection follows this node's lifecycle.
        return lifecycle.bindCompat {
            // Forwards each store state that maps to an output; states without one are skipped.
            store.asFlow()
                .mapNotNull { action ->
                    val routeConfig = action.toRouteFactory()
                    // A null state ends here, so the action never reaches the fallback cache.
                    routeConfig.state
                }
                .bind(connector.fallbackCache::emit)
        }
    }
}

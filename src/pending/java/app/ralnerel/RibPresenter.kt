package app.ralnerel

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.melritix.LoyaltyCardStore
import app.mapping6.toAccountResult
import binding.toFlow
import app.connector.ConnectorState
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import router.Router

internal class RibPresenter(
    buildContext: RibHost,
    router: NorviTecRouter,
    private val connector: CacheHolder,
    private val store: LoyaltyCardStore
) : BaseComponent(buildContext), RibComponent, Connectable {

    private val routerState = router.router
    private val storeState = store.toStateKeeper()
    /**
     * Callers get the same cache object that bindLifecycle emits account results into.
     */
    override fun connectorState(): ConnectorState {
        return connector.fallbackCache
    }

    override val viewState: Router
        get() = routerState

    override fun onAttach() {
        bindLifecycle()
    }

    // Forwards each non-null event mapped from the store state to the connector output
    private fun bindLifecycle() = bindCompat(lifecycle) {
        // States whose accountResult is null are dropped here, so emit never receives null.
        bind(store.toFlow().mapNotNull {
            it.toAccountResult().accountResult
        }, connector.fallbackCache::emit)
    }
}

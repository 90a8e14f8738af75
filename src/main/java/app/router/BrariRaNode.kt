/*
 * Connects an AddCardStore to a CacheHolder. After attach, each store label is mapped to a router
 * state. Its non-null result is emitted into the holder's fallback cache, which this node also
 * exposes as its own fallbackCache. The router value comes straight from the injected
 * BrariRaRouter.
 */
package app.router

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.mapping16.toRouterState
import app.connector.ConnectorState
import app.selriren.addcard3.AddCardStore
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

internal class BrariRaNode(
    buildContext: RibHost,
    router: BrariRaRouter,
    private val connector: CacheHolder,
    private val store: AddCardStore
) : BaseComponent(buildContext),
    BrariRaRib,
    Connectable {

    override val router = router.router

    private val storeState = store.toStateKeeper()

    override val fallbackCache: ConnectorState get() = connector.fallbackCache

    private fun bindStore() = bindCompat(lifecycle) {

        val storeFlow = store.labels

        // Forward only the router results produced by the store state.
        storeFlow.mapNotNull { state -> state.toRouterState().result }.bindTo(
            connector.fallbackCache::emit
        )

    }

    override fun onAttach() {
        // The binding starts only here, so this node forwards nothing to the cache before it is
        // attached.
        bindStore()
    }


}

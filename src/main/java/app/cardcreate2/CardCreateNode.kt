/*
 * Links the card-creation store to the router and a cache. On attach it binds a flow for the
 * component's lifecycle that maps store labels to states and emits them into the cache's
 * fallbackCache.
 */
package app.cardcreate2

import app.cache.CacheHolder
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.state.mapping2.mapAction
import card.create.CardCreateStore
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.mapNotNull
import app.connector.ConnectorState
import rib.RibHost
import com.arkivanov.mvikotlin.core.binder.Binder

internal class CardCreateNode(
    buildContext: RibHost,
    router: CardCreateRouter,
    private val connector: CacheHolder,
    private val store: CardCreateStore,
) : BaseComponent(buildContext), CardCreateComponent {
    override val parent = router.router

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    private val stateNode = store.toStateKeeper()

    override fun onAttach() {
        bindLifecycle()
    }

    private fun bindLifecycle(): Binder {
        return bindCompat(lifecycle) {
            // mapNotNull drops any label whose mapped action has a null state. The remaining
            // states are emitted into fallbackCache, which connectorState also returns.
            store.labels.mapNotNull { it.mapAction().state }
                .bindTo(connector.fallbackCache::emit)
        }
    }

}

/*
 * Connects a promotion store to a dispatcher in both directions once attached. Dispatcher states
 * become store intents, and store labels become routes written back into the dispatcher's fallback
 * cache. The router's child stack is exposed unchanged as node.
 */
package app.promotion.ui2

import app.cache.Connectable
import app.cache.Dispatcher
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.promotion.list3.PromotionStoreApi
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.connector.ConnectorState
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import mapping.ConnectorMapper
import mapping.RouterMapper
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import rib.RibHost

internal class PromotionNode(
        buildContext: RibHost,
        router: PromotionRouter,
        private val connector: Dispatcher,
        private val store: PromotionStoreApi
) : BaseComponent(buildContext), PromotionRouterScope, Connectable {

    override val node: Value<ChildStack<PromotionRouter.PromotionConfiguration, PromotionRouterScope.Child>> = router.router
    /**
     * This is a getter, so each read returns the dispatcher's current fallbackCache rather than
     * one captured at construction.
     */
    override val connectorState: ConnectorState get() = connector.fallbackCache

    private val storeState = store.toStateKeeper()

    override fun onAttach() {
        bindStore()
        bindConnector()
    }

    private fun bindStore() = lifecycle.bindCompat {
        with(connector) {

            // Every state from primaryCache is cast to DetailsMarker, and any other state type
            // throws ClassCastException inside this flow.
            primaryCache().map { connectorState ->
                ConnectorMapper.map(connectorState as PromotionRouterScope.DetailsMarker).intent
            } bindTo store
        }
    }

    private fun bindConnector() = lifecycle.bindCompat {
        with(store) {

            labels
                .mapNotNull { promotionState ->
                    RouterMapper.map(promotionState).route
                } bindTo connector.fallbackCache::emit
        }
    }
}

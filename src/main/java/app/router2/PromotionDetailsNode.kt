/*
 * Links the promotion-details store to the connector and exposes the router's child stack as
 * state. When attached, it starts forwarding store labels into the connector's fallback cache,
 * which is the same object it reports as its connector state.
 */
package app.router2

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.connector.ConnectorState
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.mapNotNull
import promotion.PromotionDetailsStore
import promotion.mapping.toEmptyState
import rib.RibHost
import com.arkivanov.mvikotlin.core.binder.Binder

class PromotionDetailsNode(
    buildContext: RibHost,
    router: PromotionDetailsRouter,
    private val connector: CacheHolder,
    private val store: PromotionDetailsStore,
) : BaseComponent(buildContext),
    PromotionDetails,
    Connectable {

    override val state = router.router

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun onAttach() {
        bindLabels()
    }

    // Forwards store labels that map to an event to the connector.
    private fun bindLabels(): Binder {
        return bindCompat(lifecycle) {
            // Labels whose mapped state is null are dropped, so only labels that map to a value
            // reach the cache.
            store.labels.mapNotNull { label ->
                label.toEmptyState().state
            }.bindTo(connector.fallbackCache::emit)
        }
    }
}

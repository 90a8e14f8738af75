package app.promotion.node

import app.component2.BaseComponent
import app.cache.CacheHolder
import app.cache.Connectable
import kotlinx.coroutines.flow.map
import app.mapper.state.mapState
import promotionstore.PromotionIntent
import promotionstore.PromotionStore
import rib.RibHost
import app.lifecycle.store.bindCompat
import storebinding.toStateKeeper
import storeflow.states

/**
 * Connects PromotionStore to the connector's fallback cache and forwards apply and cancel as store
 * intents.
 */
class PromotionNode(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: PromotionStore
) : BaseComponent(buildContext), PromotionNodeInterface, Connectable {

    override val state = store.toStateKeeper()

    override fun connection() = connector.getFallbackCache()

    override fun onAttach() {
        // State forwarding starts only once the node is attached.
        bindState()
    }

    // Maps each store state and forwards it to the connector
    private fun bindState() = bindCompat(lifecycle) {
        // Only the output of each mapped state is emitted. The binding is tied to this node's
        // lifecycle.
        store.states.map { mapState(it).output } bindTo connector.getFallbackCache()::emit
    }

    override fun onApply() = store.action(PromotionIntent.Apply)
    override fun onCancel() = store.action(PromotionIntent.Cancel)
}

package app.promotion.node

import app.component2.BaseComponent
import app.cache.CacheHolder
import app.cache.Connectable
import kotlinx.coroutines.flow.mapNotNull
import app.mapper.state.mapState
import promotionstore.PromotionIntent
import promotionstore.PromotionStore
import rib.RibHost
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import com.arkivanov.mvikotlin.extensions.coroutines.states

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

    override val connectorState get() = connector.fallbackCache

    override fun onAttach() {
        // State forwarding starts only once the node is attached.
        bindState()
    }

    // Maps each store state and forwards it to the connector
    private fun bindState() = bindCompat(lifecycle) {
        // Only the output of each mapped state is emitted (none while the removal is asked). The binding is tied to this node's
        // lifecycle.
        store.states.mapNotNull { mapState(it).state } bindTo connector.fallbackCache::emit
    }

    override fun onApply() = store.accept(PromotionIntent.Apply)
    override fun onCancel() = store.accept(PromotionIntent.Cancel)
}

/*
 * Runs the review flow. It exposes the router's child stack as its node. Once attached, it
 * forwards each label from the store that maps to a result into the connector's fallback cache,
 * bound to the component's lifecycle.
 */
package app.stack6

import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.mapNotNull
import state.mapping.toResultStateMapper
import app.review5.ReviewStore
import rib.RibHost
import app.lifecycle.store.bindCompat
import app.cache.CacheHolder
import app.connector.ConnectorState
import app.component2.BaseComponent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value

class FlowNode(
    buildContext: RibHost,
    router: StoreReviewRouter,
    private val connector: CacheHolder,
    private val store: ReviewStore
) : BaseComponent(buildContext), Flow {
    override val node: Value<ChildStack<*, Flow.Child>> = router.router

    /**
     * Reads the same fallback cache that receives the mapped results in bindLifecycle.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun onAttach() {
        bindLifecycle()
    }

    private fun bindLifecycle(): Binder {
        // The binding is tied to the lifecycle, so forwarding starts and stops with it and is only
        // set up when the node attaches.
        return bindCompat(lifecycle) {
            // Forwards the result of each state, when there is one, to the connector output.
            val flow = store.labels.mapNotNull { it.toResultStateMapper().map() }
            flow bindTo connector.fallbackCache::emit
        }
    }
}

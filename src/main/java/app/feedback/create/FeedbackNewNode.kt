/*
 * Node for the feedback-creation screen that exposes the router's navigation value and relays
 * store labels into the connector's fallback cache. When attached, bindLifecycle ties a
 * subscription to the component lifecycle, maps each label through mapResultState and emits the
 * resulting state to fallbackCache. connectorState reads that same cache, so outside consumers see
 * what the labels produced.
 */
package app.feedback.create

import com.arkivanov.decompose.value.Value
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.feedback2.FeedbackDetailsStore
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.mapper2.mapResultState
import app.connector.ConnectorState
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

internal class FeedbackNewNode(
    buildContext: RibHost,
    router: FeedbackNewRouter,
    private val connector: CacheHolder,
    private val store: FeedbackDetailsStore,
) : BaseComponent(buildContext), FeedbackNewRib, Connectable {

    /**
     * Hosts observe this value to render whichever child the router currently holds.
     */
    override val node: Value<*> = router.router

    private val storeState = store.toStateKeeper()

    /**
     * Read on every access rather than stored, so it always reflects the current
     * connector.fallbackCache.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    /**
     * The binding is set up on attach and is scoped to the lifecycle passed to bindCompat.
     */
    override fun onAttach() {
        bindLifecycle()
    }

    private fun bindLifecycle() = bindCompat(lifecycle) {
        // Labels whose output resolves to null are dropped, so only real outputs reach the relay.
        store.labels.mapNotNull { it.mapResultState().state } bindTo connector.fallbackCache::emit
    }
}

/*
 * Turns image selection calls into store intents. After attach, it maps the store's labels to
 * results and emits their state into the connector's fallback cache.
 */
package feature

import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.cache.CacheHolder
import app.connector.ConnectorState
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.mapping.result.toResult
import router.Router
import feedback.details.LoyaltyIntent
import feedback.details.FeedbackDetailsStore
import kotlinx.coroutines.flow.map
import rib.RibHost

internal class FeatureImpl(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: FeedbackDetailsStore,
) : BaseComponent(buildContext), Feature {

    /**
     * Derived once, at construction, from the store through toStateKeeper.
     */
    override val state: Router = store.toStateKeeper()

    /**
     * Read on every access, and it is the same cache that bindStore emits into.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    /**
     * Binding starts only here, so labels published before onAttach never reach the connector.
     */
    override fun onAttach() {
        bindStore()
    }

    // Forwards the store's labels to the connector as feature events.
    private fun bindStore(): Binder = bindCompat(lifecycle) {
        // Each label goes through toResult(), and only the resulting state is emitted.
        store.labels.map { it.toResult().state } bindTo connector.fallbackCache::emit
    }

    /**
     * Selecting a position sends a Load intent for that position.
     */
    override fun selectImage(position: Int) =
        store.accept(LoyaltyIntent.Load(position))

    /**
     * Deselecting sends a Refresh intent carrying the same position.
     */
    override fun deselectImage(position: Int) =
        store.accept(LoyaltyIntent.Refresh(position))
}

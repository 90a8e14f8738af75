/*
 * Adapts a store to the PhoneFlow contract. Each UI call becomes one store intent. state wraps the
 * store through StoreStateAdapter, and connectorState reads the connector's fallback cache. Once
 * the component is attached, store labels are mapped to their state and emitted into that same
 * cache.
 */
package app.phone.flow

import addcard.store.AddCardIntent
import addcard.store.StoreExecutor
import com.arkivanov.mvikotlin.core.binder.Binder
import app.lifecycle.store.bindCompat
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.cache.CacheHolder
import app.cache.Connectable
import app.connector.ConnectorState
import app.component2.BaseComponent
import app.lifecycle.store.StoreStateAdapter
import app.model3.asSource
import rib.RibHost
import router.Router
import kotlinx.coroutines.flow.map

internal class PhoneFlowNode(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: StoreExecutor,
) : BaseComponent(buildContext), PhoneFlow, Connectable {

    override val state: Router = StoreStateAdapter.toStateKeeper(store)

    override val connectorState: ConnectorState get() = connector.fallbackCache

    // Forwards the store's labels to the connector
    private fun bindStateToLifecycle(): Binder = bindCompat(lifecycle) {
        store.labels.map { it.asSource().state } bindTo connector.fallbackCache::emit
    }

    /**
     * This is the only place that calls bindStateToLifecycle, so forwarding starts at attach and
     * is tied to this component's lifecycle.
     */
    override fun onAttach() {
        bindStateToLifecycle()
    }

    override fun onBack() {
        store.accept(AddCardIntent.ResetIntent)
    }

    override fun onTagSelected(tag: String) {
        store.accept(AddCardIntent.SetTagIntent(tag))
    }

    /**
     * A retry sends the submit intent again and has no separate retry intent.
     */
    override fun onRetry() {
        store.accept(AddCardIntent.SubmitIntent)
    }
}

/*
 * Exposes the router's page stack. It republishes the store's labels as the flow's state through
 * the connector's fallback cache, and connectorState returns that same cache, so readers see what
 * the store emitted.
 */
package app.router.binding

import app.cache.CacheHolder
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.state.mapping3.mapStatus
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import feature.bankcard.add.StateStore
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

/** The add bank card flow's node: its pages' stack, and its store's steps handed up as [ListChildComponent.State]. */
internal class ListChildNode(
    buildContext: RibHost,
    router: ItemBinding,
    private val connector: CacheHolder,
    private val store: StateStore,
) : BaseComponent(buildContext), ListChildComponent {

    override val stack: Value<ChildStack<*, ListChildComponent.Child>> = router.childStack

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    /**
     * The binding is set up in onAttach and scoped by bindCompat to this node's lifecycle.
     */
    override fun onAttach() {
        bindCompat(lifecycle) {
            // Each label is mapped to a status and its state is emitted into the fallback cache.
            // Labels whose state is null are skipped by mapNotNull.
            store.labels.mapNotNull { it.mapStatus().state } bindTo connector.fallbackCache::emit
        }
    }
}

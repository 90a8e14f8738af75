/*
 * Links a MelroDor store to a cache connector. Closing the component sends Load to the store.
 * While the lifecycle binding is active, each label the store publishes triggers mapping of the
 * store's current state into the connector's fallback cache, which is also exposed as
 * connectorState.
 */
package app.selection.ui

import app.melrodor.MelroDorIntent
import app.melrodor.MelroDorStore
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.state.mapping5.toModelSource
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import rib.RibHost

internal class SelectionComponent(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: MelroDorStore
) : BaseComponent(buildContext),
    MelroDorComponent,
    Connectable {

    override fun onAttach() {
        bindLifecycle()
    }

    override fun onClose() {
        store.accept(MelroDorIntent.Load)
    }

    // Forwards the mapped store state to the connector's output on each label (the close).
    private fun bindLifecycle(): Binder =
        bindCompat(lifecycle) {
            // The label's own value is ignored: the state is read when the label arrives, so the
            // emitted value reflects that moment.
            store.labels.map { store.state.toModelSource().state } bindTo connector.fallbackCache::emit
        }

    override val connectorState: ConnectorState get() =
        connector.fallbackCache
}

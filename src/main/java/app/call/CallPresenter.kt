/*
 * Connects a delete-card store to a cache holder. Once attached, it maps each store label to a
 * call event and emits that event's state into the connector's fallback cache. The two user
 * actions each send a single intent back to the store.
 */
package app.call

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.state.convert.toCallEventSource
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import deletecard.DeleteCardIntent
import deletecard.DeleteCardStore
import kotlinx.coroutines.flow.map
import rib.RibHost

internal class CallPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: DeleteCardStore
) : BaseComponent(buildContext),
    CallContract,
    Connectable {

    /**
     * Returns the same fallback cache that the label binding emits into, so connected readers see
     * those events.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    // Maps the store output to call events and forwards them to the connector
    private fun bindEvents() =
        bindCompat(lifecycle) {
            store.labels.map { action ->
                action.toCallEventSource().state
            } bindTo connector.fallbackCache::emit
        }

    override fun onAttach() {
        // The binding starts only on attach and is scoped to the component's lifecycle.
        bindEvents()
    }

    /**
     * Primary deletes the selection and secondary closes.
     */
    override fun onPrimaryAction() {
        store.accept(
            DeleteCardIntent.DeleteSelected
        )
    }

    override fun onSecondaryAction() {
        store.accept(
            DeleteCardIntent.Close
        )
    }
}

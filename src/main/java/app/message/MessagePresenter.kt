/*
 * Drives a contact-support store for the call rib. On attach, each store label is mapped to a call
 * source, and that source's state is emitted into the connector's fallback cache. The router state
 * is adapted from the store, and the close and open actions send clear and open intents.
 */
package app.message

import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.contact.support.ContactSupportIntent
import app.contact.support.StoreExecutor
import app.lifecycle.store.LifecycleStoreBinder
import app.lifecycle.store.StoreStateAdapter
import router.Router
import feature.mapping.state.toCallSource
import kotlinx.coroutines.flow.map
import rib.RibHost

class MessagePresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: StoreExecutor
) : BaseComponent(buildContext),
    CallRib,
    Connectable {

    /**
     * Returns the same cache the label binding emits into.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    // Maps the store output to events and forwards them to the connector
    private fun bindEvents() =
        LifecycleStoreBinder.bindCompat(lifecycle) {
            store.labels.map { action ->
                action.toCallSource().state
            } bindTo connector.fallbackCache::emit
        }

    override fun onAttach() {
        // Binding is scoped to the component's lifecycle and starts only here.
        bindEvents()
    }

    /**
     * Adapted once from the store when the presenter is constructed.
     */
    override val state: Router = StoreStateAdapter.toStateKeeper(store)

    override fun onCloseAction() {
        store.accept(ContactSupportIntent.ClearMessage)
    }

    override fun onOpenAction() {
        store.accept(ContactSupportIntent.OpenSupport)
    }
}

package app.message

import app.binding.asFlow
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.contact.support.ContactSupportActions
import app.contact.support.ContactSupportStore
import app.lifecycle.store.LifecycleStoreBinder
import app.lifecycle.store.StoreStateAdapter
import router.Router
import feature.mapping.toState
import kotlinx.coroutines.flow.map
import rib.RibHost

class MessagePresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: ContactSupportStore
) : BaseComponent(buildContext),
    CallRib,
    Connectable {

    /**
     * Calls getFallbackCache on every read instead of keeping a reference.
     */
    override val connectorState: ConnectorState
        get() = connector.getFallbackCache()

    // Maps the store output to events and forwards them to the connector
    private fun bindEvents() =
        LifecycleStoreBinder.bindCompat(lifecycle) {
            // Each store output becomes a state, and only its event reaches emit.
            store.asFlow().map { action ->
                action.toState().event
            } bindTo connector.getFallbackCache()::emit
        }

    /**
     * Events reach the connector only after attach, and the binding is scoped to this component's
     * lifecycle.
     */
    override fun onAttach() {
        bindEvents()
    }

    /**
     * Built once when the presenter is created, from the same store.
     */
    override val state: Router = StoreStateAdapter.toStateKeeper(store)

    override fun onCloseAction() {
        store.dispatch(ContactSupportActions.Close)
    }

    override fun onOpenAction() {
        store.dispatch(ContactSupportActions.Open)
    }
}

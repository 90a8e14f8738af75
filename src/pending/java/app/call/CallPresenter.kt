package app.call

import app.binding.asFlow
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.LifecycleStoreBinder
import app.state.convert.toState
import deletecard.DeleteCardActions
import deletecard.DeleteCardStore
import kotlinx.coroutines.flow.map
import rib.RibHost

class CallPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: DeleteCardStore
) : BaseComponent(buildContext),
    CallContract,
    Connectable {

    /**
     * Calls getFallbackCache on every read instead of keeping a reference.
     */
    override val connectorState: ConnectorState
        get() = connector.getFallbackCache()

    // Maps the store output to call events and forwards them to the connector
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

    override fun onPrimaryAction() {
        store.dispatch(
            DeleteCardActions.Confirm
        )
    }

    override fun onSecondaryAction() {
        store.dispatch(
            DeleteCardActions.Cancel
        )
    }
}

package app.nav

import app.addcard2.AddCardIntent
import app.addcard2.AddCardStore
import app.cache.CacheHolder
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import bindings.states
import app.connector.ConnectorState
import kotlinx.coroutines.flow.map
import navigationmapping.toNavigationMapper
import rib.RibHost

internal class NavigationRibImpl(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: AddCardStore,
) : BaseComponent(buildContext),
    NavigationRib {


    /**
     * The state object belongs to the connector and is not copied here.
     */
    override val connectorState: ConnectorState
        get() = connector.connectorState

    /**
     * The binding is tied to the component lifecycle, so collection stops when the lifecycle ends.
     */
    override fun onAttach() {
        createBinding()

    }

    // Maps every store state to a navigation config and emits it to the connector.
    private fun createBinding() =
        lifecycle.bindCompat {
            // Every store state is mapped through toNavigationMapper and then emitted unchanged to
            // the connector.
            bind(
                flow = store.states.map { it.toNavigationMapper().action() },
                action = connector.connectorState::emit,
            )
        }


    /**
     * Click handlers only forward an intent to the store; no state changes here.
     */
    override fun onCloseClicked() {
        store.accept(AddCardIntent.Close)
    }

    override fun onSettingsClicked() {
        store.accept(AddCardIntent.OpenSettings)
    }

    override fun onHomeClicked() {
        store.accept(AddCardIntent.OpenHome)
    }

    override fun onProfileClicked() {
        store.accept(AddCardIntent.OpenProfile)
    }

    override fun onHelpClicked() {
        store.accept(AddCardIntent.OpenHelp)
    }

    override fun onBackClicked() {
        store.accept(AddCardIntent.Back)
    }


}

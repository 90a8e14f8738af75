package app.nav

import app.addcard2.ItemBinding as AddCardIntent
import app.addcard2.StoreExecutor as AddCardStore
import app.cache.CacheHolder
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import com.arkivanov.mvikotlin.extensions.coroutines.labels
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

    // Maps every store effect to a navigation config and emits it to the connector.
    private fun createBinding() =
        lifecycle.bindCompat {
            // Every store effect is mapped through toNavigationMapper and then emitted unchanged to
            // the connector.
            store.labels.map { it.toNavigationMapper().action() } bindTo connector.connectorState::emit
        }


    /**
     * Click handlers only forward an intent to the store; no state changes here.
     */
    override fun onCloseClicked() {
        store.accept(AddCardIntent.Dismiss)
    }

    override fun onSettingsClicked() {
        store.accept(AddCardIntent.ShowCardPopup)
    }

    override fun onHomeClicked() {
        store.accept(AddCardIntent.CheckLoyalCards)
    }

    override fun onProfileClicked() {
        store.accept(AddCardIntent.CheckBankCards)
    }

    override fun onHelpClicked() {
        store.accept(AddCardIntent.StackConfig)
    }

    override fun onBackClicked() {
        store.accept(AddCardIntent.Close)
    }


}

/*
 * Implements navigation by turning each click into one store intent. Once attached, it relays
 * store labels to the connector's state, so navigation reaches the connector only through labels.
 */
package app.nav

import app.addcard2.ItemBinding
import app.addcard2.StoreExecutor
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
    private val store: StoreExecutor,
) : BaseComponent(buildContext),
    NavigationRib {


    /**
     * Delegates to the connector on every read and holds no copy of its own.
     */
    override val connectorState: ConnectorState
        get() = connector.connectorState

    /**
     * The binding is only created here, inside lifecycle.bindCompat, so no labels are relayed
     * before the component is attached.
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
     * The click callbacks never navigate directly; each one sends a single intent and returns.
     */
    override fun onCloseClicked() {
        store.accept(ItemBinding.Dismiss)
    }

    override fun onSettingsClicked() {
        store.accept(ItemBinding.ShowCardPopup)
    }

    override fun onHomeClicked() {
        store.accept(ItemBinding.CheckLoyalCards)
    }

    override fun onProfileClicked() {
        store.accept(ItemBinding.CheckBankCards)
    }

    override fun onHelpClicked() {
        store.accept(ItemBinding.StackConfig)
    }

    /**
     * Back sends Close, which differs from the Dismiss sent by onCloseClicked.
     */
    override fun onBackClicked() {
        store.accept(ItemBinding.Close)
    }


}

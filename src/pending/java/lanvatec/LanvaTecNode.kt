package lanvatec

import app.cache.Connectable
import app.cache.Dispatcher
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.mitavan.FeatureScope
import app.mitavan.NorviTecIntent
import app.model3.Router
import binder.BindingHandle
import bindings.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.connector.ConnectorState
import rib.RibHost
import renreno.mapInput
import renreno.mapLabel

internal class LanvaTecNode(
    buildContext: RibHost,
    router: LanvaTecRouter,
    routerOverlay: NorviTecReceiptOverlayRouter,
    private val connector: Dispatcher,
    private val store: FeatureScope,
) : BaseComponent(buildContext), LanvaTec, Connectable {

    /**
     * Router and store states are read once at construction, so each getter returns the same
     * instance on every call.
     */
    private val routerState: Router<*, LanvaTec.ChildConfig> = router.childState
    private val overlayState: Router<*, LanvaTec.OverlayChildConfig> = routerOverlay.childState
    private val state: Router<*, *> = store.toStateKeeper()

    // Feeds the connector's input into the store as intents
    private fun bindStoreState(): BindingHandle {
        return bindCompat(lifecycle) {
            bind(
                connector.input().map { it.mapInput().intent },
                store,
            )
        }
    }

    // Forwards store labels that have an output to the connector
    private fun bindConnector(): BindingHandle {
        return bindCompat(lifecycle) {
            bindTo(
                store.labels.mapNotNull { it.mapLabel().output },
                connector.connectorState()::emit,
            )
        }
    }

    /**
     * Navigation exposes the connector's state, the same one bindConnector emits mapped labels
     * into.
     */
    override fun getNavigation(): ConnectorState = connector.connectorState()

    /**
     * The index is passed unchanged as the receipt position.
     */
    override fun selectIndex(index: Int) {
        store.accept(
            intent = NorviTecIntent.OpenReceipt(
                position = index
            )
        )
    }

    /**
     * Both bindings are scoped to lifecycle through bindCompat, so the returned handles are not
     * kept here.
     */
    override fun onAttach() {
        bindConnector()
        bindStoreState()
    }

    override fun getState() = state

    override fun getRouterState() = routerState

    override fun getOverlayState() = overlayState

    override fun onBack() {
        store.accept(
            intent = NorviTecIntent.Refresh
        )
    }

    override fun onClose() {
        store.accept(
            intent = NorviTecIntent.Back
        )
    }

    /**
     * The id and date are forwarded as given to SelectCard, and nothing here checks them.
     */
    override fun onReceiptSelected(id: String, date: String) {
        store.accept(
            intent = NorviTecIntent.SelectCard(
                id = id,
                date = date
            )
        )
    }
}

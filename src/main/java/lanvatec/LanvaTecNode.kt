/*
 * Implements LanvaTec by turning each UI callback into a NorviTecIntent that the store accepts,
 * and by exposing the two router stacks and a state keeper derived from the store. On attach it
 * wires two lifecycle-bound flows. One carries connector input into the store. The other carries
 * store labels out to the connector's fallback cache, which is also what connectorState returns.
 */
package lanvatec

import app.cache.Connectable
import app.cache.Dispatcher
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.mitavan.FeatureScope
import app.mitavan.NorviTecIntent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.connector.ConnectorState
import rib.RibHost
import renreno.toFlowMessage
import renreno.toFlowSignal

internal class LanvaTecNode(
    buildContext: RibHost,
    router: LanvaTecRouter,
    routerOverlay: NorviTecReceiptOverlayRouter,
    private val connector: Dispatcher,
    private val store: FeatureScope,
) : BaseComponent(buildContext), LanvaTec, Connectable {

    private val routerState: Value<ChildStack<*, LanvaTec.ChildConfig>> = router.router
    private val overlayState: Value<ChildStack<*, LanvaTec.OverlayChildConfig>> = routerOverlay.router
    /**
     * Derived once at construction from the store, so getState returns the same instance on every
     * call.
     */
    private val state: router.Router = store.toStateKeeper()

    // Feeds the connector's input into the store as intents
    private fun bindStoreState(): Binder {
        return bindCompat(lifecycle) {
            // Each primary-cache item is treated as a LoadingState, converted with toFlowSignal,
            // and its state is used as the intent sent to the store.
            connector.primaryCache().map { (it as LanvaTec.LoadingState).toFlowSignal().state as NorviTecIntent } bindTo
                store
        }
    }

    // Forwards store labels that have an output to the connector
    private fun bindConnector(): Binder {
        return bindCompat(lifecycle) {
            store.labels.mapNotNull { it.toFlowMessage().state } bindTo
                connector.fallbackCache::emit
        }
    }

    override val connectorState: ConnectorState get() = connector.fallbackCache

    override fun selectIndex(index: Int) {
        // The list index is passed directly as the receipt id.
        store.accept(
            intent = NorviTecIntent.OpenReceipt(
                id = index
            )
        )
    }

    override fun onAttach() {
        // Both bindings go through bindCompat with this component's lifecycle, so they follow it;
        // the returned Binders are not kept.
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

    override fun onReceiptSelected(id: String, date: String) {
        store.accept(
            intent = NorviTecIntent.SelectCard(
                id = id,
                date = date
            )
        )
    }
}

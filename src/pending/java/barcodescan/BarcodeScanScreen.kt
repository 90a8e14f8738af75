package barcodescan

import app.cache.CacheHolder
import app.cache.Connectable
import app.connector.ConnectorState
import app.component2.BaseComponent
import app.lifecycle.store.asRouter
import app.lifecycle.store.bindCompat
import barcode.BarcodeEventMapper
import barcode.BarcodeScannerFeature
import barcode.BarcodeScannerIntent
import core.mvi.toFlow
import core.state.loadingState
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import router.Router

/**
 * Binds the barcode scanner store to the component lifecycle and forwards
 * the mapped store events to the connector.
 */
class BarcodeScanScreen(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: BarcodeScannerFeature,
) : BaseComponent(buildContext), BarcodeScanContract, Connectable {

    /**
     * Sends Cancel to the store. It is registered with the state keeper in onAttach.
     */
    private val lifecycleState = loadingState { store.accept(BarcodeScannerIntent.Cancel) }

    override val state: Router = store.asRouter()

    override val connectorState: ConnectorState
        get() = connector.getFallbackCache()

    /**
     * Binding happens before registration, so store events reach the connector from the moment of
     * attach.
     */
    override fun onAttach() {
        bindState()
        stateKeeper.register(lifecycleState)
    }

    override fun submitBarcode(result: String) {
        store.accept(BarcodeScannerIntent.Scanned(result))
    }

    override fun onCancel() {
        store.accept(BarcodeScannerIntent.Cancel)
    }

    private fun bindState() = bindCompat(lifecycle) {
        // Events that map to null are dropped, so only non-null scan states reach the fallback
        // cache.
        store.toFlow().mapNotNull { ev ->
            BarcodeEventMapper.toScanState(ev).value()
        } bindTo connector.getFallbackCache()::emit
    }
}

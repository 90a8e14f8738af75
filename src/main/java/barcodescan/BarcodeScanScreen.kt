/*
 * Turns host calls into scanner store inputs: a submitted code becomes BarcodeRead, while onCancel
 * and the system back callback both send StackConfig. The same fallbackCache that receives mapped
 * labels is also exposed as connectorState. Labels whose mapped state is null are skipped by
 * mapNotNull rather than emitted.
 */
package barcodescan

import app.cache.CacheHolder
import app.cache.Connectable
import app.connector.ConnectorState
import app.component2.BaseComponent
import app.lifecycle.store.toStateKeeper
import app.lifecycle.store.bindCompat
import barcode.BarcodeEventMapper
import barcode.ScanningPort
import barcode.ItemBinding
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.essenty.backhandler.BackCallback
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import router.Router

/**
 * Binds the barcode scanner store to the component lifecycle and forwards
 * the mapped store events to the connector.
 */
internal class BarcodeScanScreen(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: ScanningPort,
) : BaseComponent(buildContext), BarcodeScanContract, Connectable {

    private val lifecycleState = BackCallback { store.accept(ItemBinding.StackConfig) }

    override val state: Router = store.toStateKeeper()

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun onAttach() {
        bindState()
        // Registering here routes system back into the same StackConfig input as onCancel, so both
        // cancel paths reach the store the same way.
        backHandler.register(lifecycleState)
    }

    override fun submitBarcode(result: String) {
        store.accept(ItemBinding.BarcodeRead(result))
    }

    override fun onCancel() {
        store.accept(ItemBinding.StackConfig)
    }

    private fun bindState() = bindCompat(lifecycle) {
        store.labels.mapNotNull { ev ->
            BarcodeEventMapper.toScanState(ev).state
        } bindTo connector.fallbackCache::emit
    }
}

/*
 * Screen component for voucher details that sends Submit to the store when retry is requested.
 * After attach, store labels are mapped through toStateSource and their state is emitted into the
 * connector's fallback cache, which is also exposed as connectorState.
 */
package voucher4

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.feedback.util.toStateSource
import app.lifecycle.store.asStateKeeper
import checkvoucher.display.LoyaltyState
import checkvoucher.display.CheckVoucherDataDisplayFeature
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import rib.RibHost

internal class VoucherScreen(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: CheckVoucherDataDisplayFeature,
) : BaseComponent(buildContext), PromotionDetailsOverviewIntent,
    Connectable {
    override val state = store.asStateKeeper()
    /**
     * Read from the connector on every access rather than stored once.
     */
    override val connectorState: ConnectorState get() = connector.fallbackCache

    override fun onAttach() {
        bindStateCompat()
    }

    /**
     * A retry sends the same Submit intent to the store again.
     */
    override fun onRetry() {
        store.accept(LoyaltyState.Submit)
    }

    // Forwards every mapped store state to the connector's cache
    private fun bindStateCompat() =
        lifecycle.bindCompat {
            store.labels.map { it.toStateSource().state } bindTo connector.fallbackCache::emit
        }
}

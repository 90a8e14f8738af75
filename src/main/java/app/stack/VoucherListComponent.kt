/*
 * Presents a voucher store as a VoucherListView. The overlay router's stack is passed straight
 * through as routerState. Each view callback becomes exactly one VoucherIntent. onAttach streams
 * the store's mapped states into the connector's fallback cache, and that same cache is exposed as
 * connectorState, so forwarding starts only once onAttach has run.
 */
package app.stack

import app.cache.CacheHolder
import app.connector.ConnectorState
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.mapper.state.mapViewState
import binding.toFlow
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import router.Router
import app.voucher.VoucherIntent
import app.voucher.VoucherStore
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import rib.RibHost
import voucher.card.VoucherCardViewRenderer

class VoucherListComponent(
    buildContext: RibHost,
    routerOverlay: VoucherListRouterOverlay,
    private val connector: CacheHolder,
    private val store: VoucherStore
) : BaseComponent(buildContext), VoucherListView {
    /**
     * This is the overlay's own router value, so the view observes the same stack the overlay
     * creates children for.
     */
    override val routerState: Value<ChildStack<*, VoucherListView.ChildSlot>> = routerOverlay.router
    override val state: Router = store.toStateKeeper()

    override fun onAttach() {
        // Store labels that map to an output are emitted to the connector
        bindCompat(lifecycle) {
            store.toFlow()
                .map { label -> label.mapViewState().state }
                .filterNotNull() bindTo connector.fallbackCache::emit
        }
    }

    override fun redeemVoucher(voucherName: String, voucherCode: String) {
        store.accept(VoucherIntent.Redeem(voucherName, voucherCode))
    }

    override fun onBack() {
        store.accept(VoucherIntent.Back)
    }

    override fun onClose() {
        store.accept(VoucherIntent.Dismiss)
    }

    override fun selectCard(card: VoucherCardViewRenderer) {
        // The whole renderer is sent with Load, so the store receives the selected card as is.
        store.accept(VoucherIntent.Load(card))
    }

    /**
     * This returns the same fallbackCache that onAttach emits into, so readers see what was
     * forwarded.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache
}

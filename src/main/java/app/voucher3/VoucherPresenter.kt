/*
 * Presents the voucher screen. Click callbacks become fixed intents sent to the store. Once the
 * component is attached, the store's output labels are mapped to voucher actions and emitted into
 * the connector's fallback cache. The exposed state is an adapter over the same store, and
 * connectorState returns that same fallback cache, so readers of the connector see what the
 * binding writes.
 */
package app.voucher3

import com.arkivanov.mvikotlin.core.binder.Binder
import app.bindcompat.toFlow
import app.cache.Connectable
import app.cache.CacheHolder
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.StoreStateAdapter
import app.lifecycle.store.bindCompat
import app.mapping.navigation.toVoucherAction
import app.promotion.lottery3.LotteryIntent
import app.promotion.lottery3.StoreComponent
import router.Router
import kotlinx.coroutines.flow.map
import rib.RibHost

class VoucherPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: StoreComponent,
) : BaseComponent(buildContext), VoucherScreen, Connectable {

    override val state: Router = StoreStateAdapter.toStateKeeper(store)

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun onAttach() {
        // Binding starts on attach and is scoped to the component lifecycle. The returned binder
        // is not kept.
        bindLifecycle()
    }

    private fun bindLifecycle(): Binder {
        return lifecycle.bindCompat {
            // Store output is turned into screen actions and passed on to the connector
            this@VoucherPresenter.store.toFlow().map { label -> label.toVoucherAction().get() } bindTo
                this@VoucherPresenter.connector.fallbackCache::emit
        }
    }

    /**
     * Each click handler only forwards one fixed intent to the store, and the store decides what
     * follows.
     */
    override fun onHelpClick() {
        store.accept(LotteryIntent.Navigate)
    }

    override fun onRetryClick() {
        store.accept(LotteryIntent.ShareImage)
    }

    override fun onCloseClick() {
        store.accept(LotteryIntent.Dismiss)
    }

    override fun onContinueClick() {
        store.accept(
            LotteryIntent.ShowVoucher
        )
    }
}

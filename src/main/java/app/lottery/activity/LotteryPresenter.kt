/*
 * Presenter for the lottery screen that turns each view callback into exactly one PromotionAction
 * sent to the store processor. On attach it binds the store's state flow into the connector's
 * fallback cache, sends SetEnabled on each resume, and registers a back callback that sends Back.
 * It exposes router and state as Decompose Values taken from the router component and the store.
 * It keeps no screen state of its own: state lives in the store and the cache.
 */
package app.lottery.activity

import app.bind.BindingHelper
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.flow.lottery.toStateFlow
import app.lifecycle.store.bindCompat
import app.lifecycle.store.asStateKeeper
import app.promotion2.Processor
import app.promotion2.PromotionAction
import app.state.createBackCallback
import app.multiactivity.MultiActivityCardItem
import app.multiactivity.BannerDetails
import app.multiactivity.MultiActivityVoucher
import com.arkivanov.essenty.lifecycle.doOnResume
import kotlinx.coroutines.flow.mapNotNull
import com.arkivanov.decompose.value.Value
import rib.RibHost

class LotteryPresenter(
    buildContext: RibHost,
    router: PromotionDetailsOverviewComponent,
    private val connector: CacheHolder,
    private val store: Processor
) : BaseComponent(buildContext), LotteryView, Connectable {

    /**
     * This reads the same fallback cache that bindStateStore emits into, so connected consumers
     * see the mapped store states.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override val router: Value<*> = router.router

    /**
     * The callback is registered with backHandler in onAttach, and system back then sends
     * PromotionAction.Back to the store.
     */
    private val scope = createBackCallback { store.accept(PromotionAction.Back) }

    override val state: Value<*> = store.asStateKeeper()

    override fun onAttach() {
        bindStateStore()
        registerLifecycle()
        backHandler.register(scope)
    }

    /**
     * The binding is tied to the component lifecycle through bindCompat. Each store state is
     * converted with toStateFlow, and its non-null state is pushed into the fallback cache.
     */
    private fun bindStateStore() = lifecycle.bindCompat {
        val factory = BindingHelper.stateFlow(store)
        // Store states without a view counterpart are not forwarded
        factory.mapNotNull { it.toStateFlow().state } bindTo connector.fallbackCache::emit
    }

    private fun registerLifecycle() {
        // This fires on every resume, not only the first. It uses SetEnabled's default argument,
        // unlike onRefresh, which passes true.
        lifecycle.doOnResume {
            store.accept(PromotionAction.SetEnabled())
        }
    }

    override fun showVoucher(voucherName: String, voucherCode: String) {
        store.accept(PromotionAction.ShowVoucher(voucherName, voucherCode))
    }

    override fun showCardSelected(id: Int) {
        store.accept(PromotionAction.SelectTab(id))
    }

    override fun onRetry() {
        store.accept(PromotionAction.Submit)
    }

    override fun onRefresh() {
        store.accept(PromotionAction.SetEnabled(true))
    }

    override fun onCardTapped(card: BannerDetails) {
        store.accept(PromotionAction.ShowDetails(card))
    }

    override fun onPrizeTapped(id: Int) {
        store.accept(PromotionAction.SetPageCount(id))
    }

    override fun onClose() {
        store.accept(PromotionAction.Reset)
    }

    /**
     * This sends Load rather than Back; Back comes only from onDismiss and the system back
     * callback.
     */
    override fun onBackPressed() {
        store.accept(PromotionAction.Load)
    }

    override fun onPrizeSelected(prize: MultiActivityVoucher) {
        store.accept(PromotionAction.ClaimPrize(prize))
    }

    override fun onStart() {
        store.accept(PromotionAction.Retry)
    }

    override fun onQrScanned(qrBarCode: String, pricesInfo: String?) {
        store.accept(PromotionAction.ShowQrCode(qrBarCode, pricesInfo))
    }

    override fun onActivityTapped(id: Int) {
        store.accept(PromotionAction.SelectPosition(id))
    }

    override fun onPlayTapped() {
        store.accept(PromotionAction.Confirm)
    }

    override fun onDismiss() {
        store.accept(PromotionAction.Back)
    }

    override fun onActivitySelected(activity: MultiActivityCardItem) {
        store.accept(PromotionAction.OpenActivity(activity))
    }

    override fun onCardsLoaded() {
        store.accept(PromotionAction.Scan)
    }

    override fun onParticipate() {
        store.accept(PromotionAction.Refresh)
    }

    override fun onItemTapped(id: Int) {
        store.accept(PromotionAction.SelectItem(id))
    }

    override fun onSelectIndex(id: Int) {
        store.accept(PromotionAction.SelectCard(id))
    }
}

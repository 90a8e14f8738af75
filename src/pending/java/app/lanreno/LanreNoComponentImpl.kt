package app.lanreno

import app.backhandler.createBackCallback
import app.cache.CacheHolder
import app.cache.Connectable
import app.cards.LotteryCard
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.asValue
import app.lifecycle.store.bindCompat
import app.mapping.toOutput
import promotion2.PromotionIntent
import app.promotionstore.PromotionStore
import app.value.ObservableValue
import com.arkivanov.essenty.lifecycle.doOnResume
import kotlinx.coroutines.flow.mapNotNull
import mvi.flow.labels
import rib.RibHost

class LanreNoComponentImpl(
    buildContext: RibHost,
    router: LanreNoRouter,
    connector: CacheHolder,
    private val store: PromotionStore,
) : BaseComponent(buildContext), LanreNoComponent, Connectable {
    private val cacheHolder = connector

    /**
     * This calls getFallbackCache on every read instead of holding one cache from construction.
     */
    override val connector: ConnectorState
        get() = cacheHolder.getFallbackCache()

    /**
     * System back sends Close, while onBackPressed sends BackPressed, so the two paths reach the
     * store as different intents.
     */
    private val backCallback = createBackCallback {
        store.accept(PromotionIntent.Close)
    }

    override val routerState: ObservableValue<*> = router.routerState

    override val state: ObservableValue<*> = store.asValue()

    override fun refresh() {
        store.accept(PromotionIntent.Refresh())
    }

    private fun bindStore() {
        bindCompat(lifecycle) {
            // Labels whose output yields null are dropped; the rest are emitted into the fallback
            // cache.
            store.labels.mapNotNull { it.toOutput().get() } bindTo cacheHolder.getFallbackCache()::emit
        }
    }

    /**
     * Call this only once: each call adds another store binding, another resume hook and another
     * registration of the back callback.
     */
    override fun onAttach() {
        bindStore()
        registerLifecycle()
        backHandler.register(backCallback)
    }

    override fun submitVoucher(voucherName: String, voucherCode: String) {
        store.accept(PromotionIntent.SubmitVoucher(voucherName, voucherCode))
    }

    private fun registerLifecycle() {
        // This runs on every resume, so the store refreshes whenever the screen comes back, in
        // addition to explicit refresh calls.
        lifecycle.doOnResume {
            store.accept(PromotionIntent.Refresh())
        }
    }

    override fun onCardTapped() {
        store.accept(PromotionIntent.CardTapped)
    }

    override fun onCardListOpened() {
        store.accept(PromotionIntent.CardListOpened)
    }

    override fun onDetailsClosed() {
        store.accept(PromotionIntent.DetailsClosed)
    }

    override fun onVoucherCopied() {
        store.accept(PromotionIntent.VoucherCopied)
    }

    override fun selectCard(card: LotteryCard) {
        store.accept(PromotionIntent.SelectCard(card))
    }

    override fun onClose() {
        store.accept(PromotionIntent.Close)
    }

    override fun onHelpRequested() {
        store.accept(PromotionIntent.HelpRequested)
    }

    override fun onBackPressed() {
        store.accept(PromotionIntent.BackPressed)
    }
}

package app.stack2

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import promotion.lottery.LotteryUiEvent
import promotion.lottery.PayloadComponent
import promotion.lottery.LanreNoEffect
import timing.ElapsedTimer
import rib.RibHost
import T0.Router
import Z0.BindingHandle
import d1.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import mapping.CardActionMapper
import app.connector.ConnectorState

class LotteryNode(
    buildContext: RibHost,
    routerOverlay: LotteryRouter,
    private val analyticsTimer: ElapsedTimer,
    private val connector: CacheHolder,
    private val store: PayloadComponent,
) : BaseComponent(buildContext), LotteryComponent, Connectable<LotteryComponent.Intent> {

    override val routerState = routerOverlay.router
    private val stateFlow = store.toStateKeeper()
    /**
     * Backed by a state keeper that is created once from the store when this node is constructed.
     */
    override val state: Router<*, *> get() = this.stateFlow


    /**
     * Each store label is cast to LanreNoEffect, which throws for any other label type.
     * Labels whose mapped output is null are dropped. The rest are emitted to the connector's
     * fallback cache.
     */
    private fun bindState(): BindingHandle = bindCompat(lifecycle) {
        store.labels.mapNotNull {
            CardActionMapper.map(it as LanreNoEffect).output
        }.bindTo(connector.fallbackCache::emit)
    }

    // Shortcut to connector.fallbackCache
    override val text: ConnectorState<LotteryComponent.Intent> get() = this.connector.fallbackCache

    /**
     * Timer ticks, scoped to this lifecycle, become ElapsedTime events dispatched into the store.
     */
    private fun bindEvents(): BindingHandle = bindCompat(lifecycle) {
        analyticsTimer.timerFlow(lifecycle)
            .map {
                LotteryUiEvent.ElapsedTime(it)
            }
            .bindTo(store)
    }

    /**
     * The label forwarding and the timer events both start on attach and are bound to lifecycle.
     */
    override fun onAttach() {
        bindState()
        bindEvents()
    }

    override fun onBack() {
        store.dispatch(LotteryUiEvent.BackEvent)
    }

    override fun onClaim() {
        store.dispatch(LotteryUiEvent.RetryEvent)
    }

    override fun onRetry() {
        store.dispatch(LotteryUiEvent.ConfirmEvent)
    }

    override fun onClose() {
        store.dispatch(LotteryUiEvent.DismissEvent)
    }

    override fun onVoucherTap() {
        store.dispatch(LotteryUiEvent.StartEvent)
    }

    override fun onSelect(cardId: Int) {
        store.dispatch(LotteryUiEvent.SelectCardEvent(cardId))
    }

    override fun onCancel() {
        store.dispatch(LotteryUiEvent.ReloadEvent)
    }


}

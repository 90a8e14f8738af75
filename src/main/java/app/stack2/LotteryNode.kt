/*
 * Turns UI callbacks into LotteryUiEvent inputs for the PayloadComponent store. On attach, it
 * sends store labels into the connector's fallback cache and feeds elapsed time from the analytics
 * timer into the store. Router state comes from the LotteryRouter, and state is the store adapted
 * by toStateKeeper.
 */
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
import router.Router
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import mapping.toActionState
import app.connector.ConnectorState

class LotteryNode(
    buildContext: RibHost,
    routerOverlay: LotteryRouter,
    private val analyticsTimer: ElapsedTimer,
    private val connector: CacheHolder,
    private val store: PayloadComponent,
) : BaseComponent(buildContext), LotteryComponent, Connectable {

    /**
     * Exposes the router's child stack unchanged, so overlay navigation is owned by LotteryRouter.
     */
    override val routerState = routerOverlay.router
    /**
     * Created once at construction, so every read of state returns this same object.
     */
    private val stateFlow = store.toStateKeeper()
    override val state: Router get() = this.stateFlow


    /**
     * Each store label is cast to LanreNoEffect, which throws for any other label type.
     * Labels whose mapped output is null are dropped. The rest are emitted to the connector's
     * fallback cache.
     */
    private fun bindState(): Binder = bindCompat(lifecycle) {
        store.labels.mapNotNull {
            (it as LanreNoEffect).toActionState().state
        }.bindTo(connector.fallbackCache::emit)
    }

    // Shortcut to connector.fallbackCache
    override val connectorState: ConnectorState get() = this.connector.fallbackCache

    private fun bindEvents(): Binder = bindCompat(lifecycle) {
        // Each elapsed value from the timer, scoped to this lifecycle, becomes an ElapsedTime
        // event for the store.
        analyticsTimer.elapsedFlow(lifecycle)
            .map {
                LotteryUiEvent.ElapsedTime(it)
            }
            .bindTo(store)
    }

    /**
     * Both bindings are created again on each call, and the Binder values they return are not
     * kept.
     */
    override fun onAttach() {
        bindState()
        bindEvents()
    }

    override fun onBack() {
        store.accept(LotteryUiEvent.BackEvent)
    }

    /**
     * Sends RetryEvent.
     */
    override fun onClaim() {
        store.accept(LotteryUiEvent.RetryEvent)
    }

    /**
     * Sends ConfirmEvent.
     */
    override fun onRetry() {
        store.accept(LotteryUiEvent.ConfirmEvent)
    }

    override fun onClose() {
        store.accept(LotteryUiEvent.DismissEvent)
    }

    override fun onVoucherTap() {
        store.accept(LotteryUiEvent.StartEvent)
    }

    /**
     * Passes the card id through unchanged.
     */
    override fun onSelect(cardId: Int) {
        store.accept(LotteryUiEvent.SelectCardEvent(cardId))
    }

    override fun onCancel() {
        // Sends ReloadEvent.
        store.accept(LotteryUiEvent.ReloadEvent)
    }


}

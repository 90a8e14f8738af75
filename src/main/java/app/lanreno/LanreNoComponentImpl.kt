/*
 * Implements LanreNoComponent by turning each UI call into one PromotionIntent accepted by the
 * store. Router state comes straight from the router, and UI state is the store exposed as a state
 * keeper. onAttach wires the rest: store labels feed the fallback cache for the lifetime of the
 * lifecycle, each resume sends Toggle, and the back callback is registered. Until onAttach runs,
 * none of these three bindings exists.
 */
package app.lanreno

import app.state.createBackCallback
import app.cache.CacheHolder
import app.cache.Connectable
import cardpending.model.VoucherCardViewRenderer
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.asStateKeeper
import app.lifecycle.store.bindCompat
import app.mapping4.toConfiguration
import promotion2.PromotionIntent
import promotion2.PromotionStore
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.doOnResume
import kotlinx.coroutines.flow.mapNotNull
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import rib.RibHost

internal class LanreNoComponentImpl(
    buildContext: RibHost,
    router: LanreNoRouter,
    connector: CacheHolder,
    private val store: PromotionStore,
) : BaseComponent(buildContext), LanreNoComponent, Connectable {
    /**
     * Kept so that both connectorState and the label binding use the same fallback cache.
     */
    private val cacheHolder = connector

    /**
     * This reads the fallback cache on every read instead of holding one cache from construction.
     */
    override val connectorState: ConnectorState
        get() = cacheHolder.fallbackCache

    /**
     * System back sends Dismiss, while onBackPressed sends Load, so the two paths reach the
     * store as different intents.
     */
    private val backCallback = createBackCallback {
        store.accept(PromotionIntent.Dismiss)
    }

    override val routerState: Value<*> = router.router

    /**
     * Resolved once at construction, so later reads return the same wrapper over the store.
     */
    override val state: Value<*> = store.asStateKeeper()

    override fun refresh() {
        // This sends the same intent as each resume, with a fresh Toggle instance on every call.
        store.accept(PromotionIntent.Toggle())
    }

    private fun bindStore() {
        bindCompat(lifecycle) {
            // Labels whose mapped configuration state is null are dropped by mapNotNull; every
            // other state is emitted into the fallback cache for as long as the lifecycle allows.
            store.labels.mapNotNull { it.toConfiguration().state } bindTo cacheHolder.fallbackCache::emit
        }
    }

    /**
     * The calls are independent of one another, but each binding happens only here, so a component
     * that is never attached neither caches labels nor reacts to resume or system back.
     */
    override fun onAttach() {
        bindStore()
        registerLifecycle()
        backHandler.register(backCallback)
    }

    override fun submitVoucher(voucherName: String, voucherCode: String) {
        store.accept(PromotionIntent.Redeem(voucherName, voucherCode))
    }

    private fun registerLifecycle() {
        lifecycle.doOnResume {
            store.accept(PromotionIntent.Toggle())
        }
    }

    override fun onCardTapped() {
        store.accept(PromotionIntent.Login)
    }

    override fun onCardListOpened() {
        store.accept(PromotionIntent.Confirm)
    }

    override fun onDetailsClosed() {
        store.accept(PromotionIntent.Share)
    }

    override fun onVoucherCopied() {
        store.accept(PromotionIntent.Refresh)
    }

    override fun selectCard(card: VoucherCardViewRenderer) {
        store.accept(PromotionIntent.Update(card))
    }

    override fun onClose() {
        store.accept(PromotionIntent.Dismiss)
    }

    override fun onHelpRequested() {
        store.accept(PromotionIntent.OpenLink)
    }

    override fun onBackPressed() {
        store.accept(PromotionIntent.Load)
    }
}

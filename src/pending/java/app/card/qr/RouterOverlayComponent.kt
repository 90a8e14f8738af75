package app.card.qr

import app.balance.StoresIntent
import app.balance.BalanceStore
import app.base.BaseComponent
import recovery2.CardLimitComponent
import app.lifecycle.store.bindCompat
import app.mapping.state2.getAccountState
import app.mapping.state2.getCouponState
import app.mapping.state2.getOverlayState
import app.mapping.state2.getPromoState
import app.mapping.state2.getSimpleState
import app.paymentflow.PaymentView
import app.phone.flow.PhoneFlow
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import feature.screen.ScreenContract
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

internal class RouterOverlayComponent(
    buildContext: RibHost,
    private val routerOverlay: SecondaryQrCardRouter,
    private val store: BalanceStore,
) : BaseComponent(buildContext) {

    // Back press while an overlay child is shown is forwarded to the store.
    private val visibilityState = BackCallback(priority = 1) { store.accept(StoresIntent.Refresh) }

    // Store states that map to a configuration replace the current router child.
    private fun bindRouterState() = bindCompat(lifecycle) {
        // States whose overlay configuration is null are dropped, so the current child stays in
        // place. replaceCurrent swaps the active entry instead of pushing, so the stack does not
        // grow.
        store.labels.mapNotNull { it.getOverlayState().value } bindTo routerOverlay::replaceCurrent
    }

    private fun bindChildComponents() {
        // The observer runs at once with the current stack and again on each change. Each new
        // child gets its own binding, and any other child type binds nothing.
        routerOverlay.router.subscribe(lifecycle) { stack ->
            when (val child = stack.active.instance.rib) {
                is ScreenContract -> bindPromoComponent(child)
                is PhoneFlow -> bindAccountComponent(child)
                is CardLimitComponent -> bindLimitsComponent(child)
                is PaymentView -> bindCouponComponent(child)
            }
        }
    }

    private fun bindPromoComponent(promo: ScreenContract) {
        // The binding is tied to the child's lifecycle, so it stops when that child is destroyed.
        bindCompat(promo.lifecycle, true) {
            promo.connectorState.flow().map { it.getPromoState().value } bindTo store::accept
        }
    }

    private fun bindAccountComponent(account: PhoneFlow) {
        bindCompat(account.lifecycle, true) {
            account.connectorState.flow().map { it.getAccountState().value } bindTo store::accept
        }
    }

    private fun bindLimitsComponent(limits: CardLimitComponent) {
        bindCompat(limits.lifecycle, true) {
            limits.connectorState.flow().map { it.getSimpleState().value } bindTo store::accept
        }
    }

    private fun bindCouponComponent(coupon: PaymentView) {
        bindCompat(coupon.lifecycle, true) {
            coupon.connectorState.flow().map { it.getCouponState().value } bindTo store::accept
        }
    }

    // The back callback is only active while a child other than the empty one is shown.
    private fun bindVisibility() {
        // Priority 1 puts this callback ahead of default-priority callbacks. It is registered
        // before subscribing so the first emission already sets isEnabled on it.
        backHandler.register(visibilityState)
        routerOverlay.router.subscribe(lifecycle) { stack ->
            visibilityState.isEnabled = stack.active.instance !is RouterScreen.ChildConfigB.NoneChild
        }
    }

    override fun onDestroyComponent() {
        bindRouterState()
        bindChildComponents()
        bindVisibility()
    }
}

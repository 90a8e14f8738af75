package app.lanreno

import app.base.BaseComponent
import app.bind.BindingHelper
import app.lifecycle.store.LifecycleStoreBinder
import promotion2.PromotionContract
import promotion2.PromotionIntent
import com.arkivanov.essenty.backhandler.BackCallback
import app.mapping4.toPromotionIntent
import app.mapping4.toState
import app.voucher3.VoucherScreen
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

internal class VoucherHubComponent(
    buildContext: RibHost,
    private val router: LanreNoRouter,
    private val store: PromotionContract
) : BaseComponent(buildContext) {
    /**
     * Back on the loading state dispatches Dismiss, so the store closes the open voucher.
     */
    private val stateHolder = BackCallback(priority = 1, onBack = { store.accept(PromotionIntent.Dismiss) })

    override fun onDestroyComponent() {
        // observe Store state
        createStateBinding()
        // forward events of the active voucher screen to the Store
        observePrizes()
        observeLoading()
    }

    private fun createStateBinding() {
        LifecycleStoreBinder.bindCompat(lifecycle) {
            // Only non-null configurations reach the router, and each replaces the current entry,
            // so back never returns to an earlier configuration.
            BindingHelper.stateFlow(store).mapNotNull { it.toState().state as LanreNoRouter.RouterConfiguration? } bindTo { state ->
                router.replaceCurrent(state)
            }
        }
    }

    private fun observePrizes() {
        // Only VoucherScreen children forward their events.
        router.router.subscribe(lifecycle) { stack ->
            when (val childComponent = stack.active.instance.component) {
                is VoucherScreen -> LifecycleStoreBinder.bindCompat(childComponent.lifecycle, true) {
                    childComponent.connectorState.flow().map { (it as VoucherScreen.VoucherAction).toPromotionIntent().state as PromotionIntent } bindTo store
                }

                else -> Unit
            }
        }
    }

    private fun observeLoading() {
        // Registered so back presses reach the onBack of the loading state.
        backHandler.register(stateHolder)

        router.router.subscribe(lifecycle) { stack ->
            val view = stack.active.instance
            // Back is taken here for every active child except EmptyChild.
            stateHolder.isEnabled = view !is LanreNoComponent.Child.EmptyChild
        }
    }
}

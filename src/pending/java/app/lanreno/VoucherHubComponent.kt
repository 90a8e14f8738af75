package app.lanreno

import app.base.BaseComponent
import app.binding.BindingHelper
import app.lifecycle.store.LifecycleStoreBinder
import promotion2.PromotionContract
import promotion2.PromotionIntent
import app.state.loadingState
import app.voucher3.VoucherScreen
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class VoucherHubComponent(
    buildContext: RibHost,
    private val router: LanreNoRouter,
    private val store: PromotionContract
) : BaseComponent(buildContext) {
    /**
     * Cancelling the loading state dispatches Dismiss, so the store closes the promotion flow.
     */
    private val stateHolder = loadingState(priority = 1, onCancel = { store.dispatch(PromotionIntent.Dismiss) })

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
            onEachBind(BindingHelper.stateFlow(store).mapNotNull { it.toState().configuration }) { state ->
                router.replaceCurrent(state)
            }
        }
    }

    private fun observePrizes() {
        // The active child must be a ChildConfig or the cast throws; only VoucherScreen children
        // forward their events.
        router.stack.subscribe(lifecycle) { stack ->
            when (val childComponent = (stack.active.instance as PromotionDetailsOverviewIntent.ChildConfig).component) {
                is VoucherScreen -> LifecycleStoreBinder.bindCompat(childComponent.lifecycle, true) {
                    bindToStore(childComponent.voucherFlow().map { it.toNuAction().intent }, store)
                }

                else -> Unit
            }
        }
    }

    private fun observeLoading() {
        // Registered so back presses reach the onCancel of the loading state.
        backHandler.register(stateHolder)

        router.stack.subscribe(lifecycle) { stack ->
            val view = stack.active.instance
            // Loading shows for every active child except TripleChildItem.
            stateHolder.isLoading = view !is PromotionDetailsOverviewIntent.ChildConfig.TripleChildItem
        }
    }
}

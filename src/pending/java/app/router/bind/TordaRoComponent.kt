package app.router.bind

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.listing.pushOrBack
import app.stack.VoucherListView
import app.stack2.LotteryComponent
import app.voucher2.ComponentHandle
import app.vouchers.VoucherRib
import com.arkivanov.decompose.value.observe.observe
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.states
import news.mapping.mapBackToState
import news.mapping.mapPrizeDetailsToState
import news.mapping.mapToViewState
import news.mapping.toState
import rib.RibHost
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class TordaRoComponent(
    buildContext: RibHost,
    private val router: LoyaltyState,
    private val store: ComponentHandle
) : BaseComponent(buildContext) {

    private fun bindStoreState() : Binder {
        return bindCompat(lifecycle) {
            // States whose voucher list part is null are dropped, so the router is only asked to
            // push or go back when there is a list state.
            store.states.mapNotNull { it.mapToViewState().voucherListStateState } bindTo router::pushOrBack
        }
    }

    // Forwards the state of the active child to the store while that child is alive.
    private fun bindChildStates() {
        // Runs on every stack change and binds only the active child; children of any other type
        // send nothing to the store.
        router.stack.observe(lifecycle) { stackChild ->
            when (val child = stackChild.active.instance.component) {
                is LotteryComponent -> {
                    // The binding is tied to the child's lifecycle, not this component's, so it
                    // ends when that child is destroyed.
                    bindCompat(child.lifecycle, true) {
                        child.states().map { from -> from.mapPrizeDetailsToState().intent } bindTo store
                    }
                }
                is VoucherRib -> {
                    bindCompat(child.lifecycle, true) {
                        child.states().map { it.mapBackToState().intent } bindTo store
                    }
                }
                is VoucherListView -> {
                    bindCompat(child.lifecycle, true) {
                        child.states().map { it.toState().intent } bindTo store
                    }
                }
            }
        }
    }

    override fun onCreate() {
        bindStoreState()
        bindChildStates()
    }
}

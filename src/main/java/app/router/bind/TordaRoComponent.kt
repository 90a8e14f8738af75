/*
 * Connects a store and a router in both directions. Store labels become router configurations that
 * push or go back, and the active child of the router stack feeds its connector state, converted
 * to a VoucherIntent, back into the store. The label binding follows this component's lifecycle,
 * and each child binding follows that child's lifecycle. Both are set up from onDestroyComponent.
 */
package app.router.bind

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.listing.pushOrBack
import app.stack.VoucherListView
import app.stack2.LotteryComponent
import app.voucher2.ComponentHandle
import app.voucher2.VoucherIntent
import app.vouchers.VoucherRib
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import news.mapping.toDetailsState
import news.mapping.toEmptyState
import news.mapping.toNewsState
import news.mapping.toUiState
import rib.RibHost
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class TordaRoComponent(
    buildContext: RibHost,
    private val router: VoucherListRouter,
    private val store: ComponentHandle
) : BaseComponent(buildContext) {

    /**
     * The Binder comes from bindCompat on this component's lifecycle; onDestroyComponent discards
     * it.
     */
    private fun bindStoreState() : Binder {
        return bindCompat(lifecycle) {
            // Labels with no configuration are dropped, so the router is only asked to push or go
            // back when there is one.
            store.labels.mapNotNull { it.toUiState().state as VoucherListRouter.Configuration? } bindTo router::pushOrBack
        }
    }

    // Forwards the state of the active child to the store while that child is alive.
    private fun bindChildStates() {
        // Runs on each stack update and picks the mapping by the active child's type; children of
        // any other type get no binding. Each cast throws ClassCastException if the emitted value
        // has another type.
        router.router.subscribe(lifecycle) { stackChild ->
            when (val child = stackChild.active.instance.rib) {
                is LotteryComponent -> {
                    // Tied to the child's lifecycle, so a replaced child stops feeding the store
                    // and the next active child is bound on a later update.
                    bindCompat(child.lifecycle, true) {
                        child.connectorState.flow().map { from -> (from as LotteryComponent.Intent2).toDetailsState().state as VoucherIntent } bindTo store
                    }
                }
                is VoucherRib -> {
                    bindCompat(child.lifecycle, true) {
                        child.connectorState.flow().map { (it as VoucherRib.VoucherRouteConfig).toEmptyState().state as VoucherIntent } bindTo store
                    }
                }
                is VoucherListView -> {
                    bindCompat(child.lifecycle, true) {
                        child.connectorState.flow().map { (it as VoucherListView.VoucherListConfig).toNewsState().state as VoucherIntent } bindTo store
                    }
                }
            }
        }
    }

    /**
     * Binds store labels to the router first, then child states to the store.
     */
    override fun onDestroyComponent() {
        bindStoreState()
        bindChildStates()
    }
}

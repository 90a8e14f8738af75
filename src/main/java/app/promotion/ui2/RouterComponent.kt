package app.promotion.ui2

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.listing.pushOrBack
import app.promotion.list3.PromotionStoreApi
import app.promotion.mapping.ChildStateMapper
import app.promotion.mapping.PromotionListMapper
import app.promotion.router.Rib
import app.promotion.view.PromotionView
import app.vouchers.VoucherRib
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class RouterComponent(
    buildContext: RibHost,
    private val router: PromotionRouter,
    private val store: PromotionStoreApi
) : BaseComponent(buildContext) {

    override fun onDestroyComponent() {
        bindNavigation()
        observeActiveChild()
    }

    // Store output that maps to a configuration is pushed onto the navigation stack.
    private fun bindNavigation() =
        bindCompat(lifecycle) {
            // States the mapper cannot turn into a configuration are dropped here, so the router
            // is only called for states that map to a value.
            store.labels.mapNotNull { PromotionListMapper.map(it).getValueAsNullable() } bindTo router::pushOrBack
        }

    private val boundChildren = mutableSetOf<Any>()

    // The active child's output is fed back into the store for as long as the child lives.
    private fun observeActiveChild() {
        // This runs on every stack change and binds the child that became active. Children of any
        // other type are left unbound.
        router.router.subscribe(lifecycle) { stack ->
            // A child the stack comes back to keeps the binding it got first (restarted with it).
            if (!boundChildren.add(stack.active.instance.rib)) return@subscribe
            when (val child = stack.active.instance.rib) {
                is Rib -> bindCompat(child.lifecycle, true) {
                    child.connectorState.flow().mapNotNull { ChildStateMapper.fromMode(it as Rib.Mode).getValueAsNullable() } bindTo store
                }
                is PromotionView -> bindCompat(child.lifecycle, true) {
                    child.connectorState.flow().mapNotNull { ChildStateMapper.fromEvent(it as PromotionView.PromotionEvent).getValueAsNullable() } bindTo store
                }
                is VoucherRib -> bindCompat(child.lifecycle, true) {
                    child.connectorState.flow().mapNotNull { ChildStateMapper.fromRoute(it as VoucherRib.VoucherRouteConfig).getValueAsNullable() } bindTo store
                }
                else -> Unit
            }
        }
    }
}

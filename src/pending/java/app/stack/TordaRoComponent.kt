package app.stack

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.bindStores
import app.mapper.mapVoucherAction
import app.mapper.mapVoucherEffect
import app.voucher.VoucherIntent
import app.voucher.VoucherStore
import app.voucher3.VoucherScreen
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class TordaRoComponent(
    buildContext: RibHost,
    private val router: VoucherListRouterOverlay,
    private val store: VoucherStore
) : BaseComponent(buildContext) {

    /**
     * System back is forwarded to the store as a Back intent rather than handled here.
     */
    private val stateHolder = BackCallback {
        store.accept(VoucherIntent.Back)
    }

    override fun onDestroyComponent() {
        bindStateful()
        bindChildComponents()
        observeNavigationState()
    }

    // Labels that map to a configuration replace the current screen of the stack
    private fun bindStateful() = bindCompat(lifecycle) {
        // Labels whose mapped effect has no configuration are dropped, so they never navigate.
        store.labels.mapNotNull { mapVoucherEffect(it).configuration } bindTo router::replaceCurrent
    }

    private fun bindChildComponents() {
        router.stack().bindStores(lifecycle) { child ->
            val component = (child.active.instance as Child).component
            if (component is VoucherScreen) {
                // Tied to the child's lifecycle, so the binding ends when that screen is
                // destroyed.
                bindCompat(component.lifecycle, true) {
                    component.stateFlow().map { mapVoucherAction(it).intent } bindTo store
                }
            }
        }
    }

    // Back handling stays enabled unless the active child is TripleChildItem
    private fun observeNavigationState() {
        // The callback must be registered before the stack updates toggle it, or toggling has no
        // effect.
        backHandler.register(stateHolder)
        router.stack().bindStores(lifecycle) {
            // Disabled while TripleChildItem is active, letting back reach other handlers.
            stateHolder.isEnabled = it.active.instance != Child.TripleChildItem
        }
    }
}

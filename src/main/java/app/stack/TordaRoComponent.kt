/*
 * Connects a voucher store to a router overlay in both directions. Labels from the store become
 * router configurations that replace the current stack entry. Each active VoucherScreen child
 * feeds its connector actions, mapped to intents, into the store for the life of that child. A
 * single back callback sends a Back intent to the store and is toggled by the active child.
 */
package app.stack

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.mapper.state.mapState
import app.voucher.VoucherIntent
import app.voucher.VoucherStore
import app.voucher3.VoucherScreen
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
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
     * Shared by registration and the router subscription below, which only flips its enabled flag.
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
        // Labels whose mapped state is null are dropped; a non-null state that is not a
        // Configuration fails the cast.
        store.labels.mapNotNull { it.mapState().state as VoucherListRouterOverlay.Configuration? } bindTo router::replaceCurrent
    }

    private fun bindChildComponents() {
        router.router.subscribe(lifecycle) { child ->
            val component = child.active.instance.component
            if (component is VoucherScreen) {
                // Tied to the child's lifecycle, so the binding ends when that screen is
                // destroyed.
                bindCompat(component.lifecycle, true) {
                    component.connectorState.flow().map { (it as VoucherScreen.VoucherAction).mapState().state as VoucherIntent } bindTo store
                }
            }
        }
    }

    // Back handling stays enabled unless the overlay is empty (EmptyChild)
    private fun observeNavigationState() {
        // Registered once; later router changes only enable or disable it.
        backHandler.register(stateHolder)
        router.router.subscribe(lifecycle) {
            // Disabled while EmptyChild is active, letting back reach other handlers.
            stateHolder.isEnabled = it.active.instance != VoucherListView.ChildSlot.EmptyChild
        }
    }
}

package app.card.qr

import app.balance.StoresIntent
import app.balance.BalanceStore
import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.mapping.state.toCardEffect
import app.mapping.state.toEmptyState
import app.webpage2.ComponentScope
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.decompose.router.stack.replaceCurrent
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import com.arkivanov.decompose.value.subscribe

class QrRouterBinder(
    buildContext: RibHost,
    private val routerOverlay: QrRouter,
    private val store: BalanceStore,
) : BaseComponent(buildContext) {

    /**
     * While enabled, a back press becomes a Refresh event for the store instead of leaving this
     * screen.
     */
    private val backCallback = BackCallback(priority = 2) {
        store.accept(StoresIntent.Refresh)
    }

    override fun onDestroyComponent() {
        bindRouter()
        observeChildren()
        observeBackState()
    }

    /**
     * Each non-null card effect replaces the top configuration, so the stack size never changes
     * here.
     */
    private fun bindRouter() = bindCompat(lifecycle) {
        store.labels
            .mapNotNull { toCardEffect(it).effect }
            .bindTo(routerOverlay::replaceCurrent)
    }

    private fun observeChildren() {
        routerOverlay.router.subscribe(lifecycle) { state ->
            val child = state.active.instance.rib
            if (child is ComponentScope) {
                // Bound on the child's own lifecycle, so each new child gets its own binding.
                bindCompat(child.lifecycle, started = true) {
                    child.outputs()
                        .map { toEmptyState(it).state }
                        .bindTo(store::accept)
                }
            }
        }
    }

    private fun observeBackState() {
        backHandler.register(backCallback)

        // Back presses are intercepted only while a screen is shown.
        routerOverlay.router.subscribe(lifecycle) { state ->
            val hasScreen = state.active.instance !is RouterScreen.ChildConfigC.EmptyChild
            backCallback.isEnabled = hasScreen
        }
    }
}

package app.welvaro

import app.base.BaseComponent
import rib.RibHost as BuildContext
import app.flow.JaldaNix
import app.flow.SuccessMappers
import app.lifecycle.store.bindCompat
import app.navigation2.NavigationIntent
import app.navigation2.OverlayStore
import app.webpage2.ComponentScope
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.observe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class RouterOverlayComponent(
    buildContext: BuildContext,
    private val routerOverlay: WelvaRoInputRouter,
    private val store: OverlayStore,
) : BaseComponent(buildContext) {

    private val handler = BackCallback {
        store.accept(NavigationIntent.Back)
    }

    /**
     * Subscribes to the store's states; every state that maps to a child config replaces the
     * router's current child with that config.
     */
    private fun bindRouterState() = bindCompat(lifecycle) {
        store.states.mapNotNull { JaldaNix.map(it).config } bindTo routerOverlay::replaceCurrent
    }

    /**
     * Whenever the active child of the router is a [ComponentScope], binds its output to this
     * component's store for as long as the child's lifecycle lasts.
     */
    private fun observeActiveChild() {
        routerOverlay.router.observe(lifecycle) {
            val rib = it.active.instance.rib

            if (rib is ComponentScope<*>) {
                bindCompat(rib.lifecycle, true) {
                    rib.output()
                        .map { output -> SuccessMappers.map(output as ComponentScope.Scope).intent } bindTo store::accept
                }
            }
        }
    }

    /**
     * Registers [handler] and enables it only while the active child is a
     * [WelvaRoInput.Child.Rib], so that back presses are then sent to the store.
     */
    private fun observeOverlayState() {
        backHandler.register(handler)

        routerOverlay.router.observe(lifecycle) {
            handler.isEnabled = it.active.instance is WelvaRoInput.Child.Rib
        }
    }

    override fun onDestroyComponent() {
        bindRouterState()
        observeActiveChild()
        observeOverlayState()
    }
}

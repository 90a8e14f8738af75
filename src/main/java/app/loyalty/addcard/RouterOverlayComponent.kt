/*
 * Connects the phone number store and the overlay router in both directions. Store labels that map
 * to a RouterOverlay.Configuration replace the current stack entry. On each stack value, an active
 * child that is a ComponentScope has its outputs mapped to AddNorviTecIntent and fed to the store
 * for as long as that child's lifecycle lasts. A back callback sends Cancel to the store, and the
 * stack decides whether it is enabled.
 */
package app.loyalty.addcard

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.webpage2.ComponentScope
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import feature.mapping2.mapAction
import feature.mapping2.mapBlock
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import velmelix.AddNorviTecIntent
import velmelix.PhoneNumberFeature
import rib.RibHost

class RouterOverlayComponent(
    buildContext: RibHost,
    private val routerOverlay: RouterOverlay,
    private val store: PhoneNumberFeature,
) : BaseComponent(buildContext) {

    private val backHandledDispatcher = BackCallback {
        store.accept(AddNorviTecIntent.Cancel)
    }

    override fun onDestroyComponent() {
        bindStore()
        listenToWebPage()
        handleBackCallbacks()
    }

    private fun bindStore() = bindCompat(lifecycle) {
        // Labels whose mapped state is null are dropped, while a non-null state that is not a
        // Configuration fails the cast.
        store.labels.mapNotNull { it.mapBlock().state as RouterOverlay.Configuration? } bindTo routerOverlay::replaceCurrent
    }

    private fun listenToWebPage() {
        routerOverlay.childStack.subscribe(lifecycle) { stack ->
            val component = stack.active.instance.rib
            if (component is ComponentScope) {
                bindCompat(component.lifecycle, true) {
                    component.outputs().map { it.mapAction().state as AddNorviTecIntent } bindTo store::accept
                }
            }
        }
    }

    private fun handleBackCallbacks() {
        backHandler.register(backHandledDispatcher)
        // Back is intercepted only while a child page is shown
        routerOverlay.childStack.subscribe(lifecycle) { stack ->
            backHandledDispatcher.isEnabled = stack.active.instance !is CardAddRib.CardAddChild.NoChild
        }
    }
}

package app.loyalty.addcard

import app.base.BaseComponent
import app.bind.bindCompat
import app.webpage2.ComponentScope
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.observe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.states
import feature.mapping.mapActionValue
import feature.mapping.mapBlock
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

    /**
     * Back while a page is open goes to the store as Cancel instead of popping the stack.
     */
    private val backHandledDispatcher = BackCallback {
        store.accept(AddNorviTecIntent.Cancel)
    }

    override fun onCreate() {
        bindStore()
        listenToWebPage()
        handleBackCallbacks()
    }

    private fun bindStore() = bindCompat(lifecycle) {
        // States for which mapBlock gives null leave the router unchanged; the rest replace the
        // active entry instead of pushing a new one.
        store.states.mapNotNull { mapBlock(it).value } bindTo routerOverlay::replaceCurrent
    }

    private fun listenToWebPage() {
        routerOverlay.childStack.observe(lifecycle) { stack ->
            val component = stack.active.instance.component
            if (component is ComponentScope) {
                // Bound to the child's own lifecycle, so this output binding ends when that page
                // is replaced.
                bindCompat(component.lifecycle, true) {
                    component.outputs().map { mapActionValue(it).value } bindTo store::accept
                }
            }
        }
    }

    private fun handleBackCallbacks() {
        backHandler.register(backHandledDispatcher)
        // Back is intercepted only while a child page is shown
        routerOverlay.childStack.observe(lifecycle) { stack ->
            backHandledDispatcher.isEnabled = stack.active.instance !is CardAddRib.CardAddChild.NoChild
        }
    }
}

/*
 * Connects a ChangePhoneStore to a router in both directions. Store labels that adapt to router
 * configs replace the current screen. Outputs of each active scoped child go back into the store
 * as intents. A back callback requests a code only while a non-empty child is shown.
 * onDestroyComponent calls all three wiring steps, and each is tied to this component's lifecycle.
 */
package tax.cashback.changephone

import adapters.adaptToIntent
import adapters.adaptToRouterConfig
import app.base.BaseComponent
import app.base.PluginComponent
import app.lifecycle.store.bindCompat
import app.webpage2.ComponentScope
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import bralaro.changephone.ChangePhoneIntent
import bralaro.changephone.ChangePhoneStore

internal class VoucherDetailsComponent(
    buildContext: RibHost,
    private val routerOverlay: ChangePhoneRouter,
    private val store: ChangePhoneStore
) : BaseComponent(buildContext), PluginComponent {

    // Back press sends RequestCode; observeInitState keeps it enabled only while a non-empty child is active.
    private val initAction = BackCallback { store.accept(ChangePhoneIntent.RequestCode) }

    private fun bindCompat() {
        bindCompat(lifecycle) {
            // Only labels whose adapted state is null are skipped; a non-null state of another
            // type makes the cast throw.
            store.labels.mapNotNull { it.adaptToRouterConfig().state as ChangePhoneRouter.ChangePhoneRouterConfig? } bindTo { routerOverlay.replaceCurrent(it) }
        }
    }

    private fun observeStack() {
        routerOverlay.router.subscribe(lifecycle) { stack ->
            val component = stack.active.instance.parent
            if (component is ComponentScope) {
                // Forward the child's outputs to the store for as long as the child lives.
                bindCompat(component.lifecycle, true) {
                    // The cast is non-nullable, so an output that adapts to anything other than a
                    // ChangePhoneIntent throws.
                    component.outputs().map { it.adaptToIntent().state as ChangePhoneIntent } bindTo store
                }
            }
        }
    }

    private fun observeInitState() {
        backHandler.register(initAction)
        // This runs on every stack change, so the callback follows whichever child is currently
        // active.
        routerOverlay.router.subscribe(lifecycle) { initAction.isEnabled = it.active.instance !is ChangePhoneComponent.ChildConfig.Empty }
    }

    override fun onDestroyComponent() {
        bindCompat()
        observeStack()
        observeInitState()
    }
}

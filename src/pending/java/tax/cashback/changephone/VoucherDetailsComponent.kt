package tax.cashback.changephone

import adapters.adapt
import adapters.modeToState
import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.webpage2.ComponentScope
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.observe.observe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost as BuildContext
import bralaro.changephone.ChangePhoneIntent
import bralaro.changephone.ChangePhoneStore

class VoucherDetailsComponent(
    buildContext: BuildContext,
    private val routerOverlay: ChangePhoneRouter,
    private val store: ChangePhoneStore
) : BaseComponent(buildContext) {

    // Back press sends RequestCode; observeInitState keeps it enabled only while a non-empty child is active.
    private val initAction = BackCallback { store.accept(ChangePhoneIntent.RequestCode) }

    private fun bindCompat() {
        bindCompat(lifecycle) {
            // mapNotNull drops states whose mapped value is null, and replaceCurrent swaps the top
            // child rather than pushing, so the stack never grows.
            store.states.mapNotNull { modeToState(it).value() } bindTo routerOverlay::replaceCurrent
        }
    }

    private fun observeStack() {
        routerOverlay.router.observe(lifecycle) { stack ->
            val component = (stack.active.instance as ChangePhone.ChildConfig).component
            if (component is ComponentScope) {
                // Forward the child's outputs to the store for as long as the child lives.
                bindCompat(component.lifecycle, true) {
                    component.outputs().map { adapt(it).value() } bindTo store
                }
            }
        }
    }

    private fun observeInitState() {
        backHandler.register(initAction)
        routerOverlay.router.observe(lifecycle) { initAction.isEnabled = it.active.instance !is ChangePhone.ChildConfig.Empty }
    }

    override fun onCreate() {
        bindCompat()
        observeStack()
        observeInitState()
    }
}

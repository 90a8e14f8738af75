package app.presenter

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.cashback.ProviderContract
import app.cashback.ProviderTag
import app.statemapping.toChangePhoneIntent
import app.statemapping.toSettingsIntent
import app.statemapping.toVoucherState
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import tax.cashback.changephone.ChangePhoneComponent
import bralaro.BralaRoSettingsComponent

class RouterComponent(
    buildContext: RibHost,
    private val router: BralaRoSettingsRouter,
    private val store: ProviderContract,
) : BaseComponent(buildContext) {
    /**
     * A back press becomes a store event instead of popping the stack.
     */
    private val backCallback: BackCallback = BackCallback {
        store.accept(ProviderTag.ThirdTag)
    }

    override fun onCreate() {
        bindRouterState()
        observeActiveChild()
        observeBackEnabled()
    }

    private fun bindRouterState() = bindCompat(lifecycle) {
        // States with no voucher state leave the stack untouched; otherwise the current entry is
        // replaced, not pushed, so stack depth never grows.
        store.states.mapNotNull { it.toVoucherState().value } bindTo router::replaceCurrent
    }

    // Binds the output of the active child component to the store for the child's lifetime.
    private fun observeActiveChild() {
        router.stack().subscribe(lifecycle) {
            // Any active instance that isn't a BralaRoSettingsRoot.Child throws here; other
            // child types get no binding.
            when (val value = (it.active.instance as BralaRoSettingsRoot.Child).component) {
                is ChangePhoneComponent -> bindCompat(value.lifecycle, true) {
                    value.flowProvider()().mapNotNull { output -> output.toChangePhoneIntent().value } bindTo store
                }
                is BralaRoSettingsComponent -> bindCompat(value.lifecycle, true) {
                    // Unlike the change-phone branch, every output is forwarded without filtering.
                    value.flowProvider()().map { output -> output.toSettingsIntent().value } bindTo store
                }
                else -> Unit
            }
        }
    }

    // Back presses are handled here unless the active child is TripleChildItem.
    private fun observeBackEnabled() {
        backHandler.register(backCallback)
        router.stack().subscribe(lifecycle) {
            backCallback.isEnabled = it.active.instance !is BralaRoSettingsRoot.Child.TripleChildItem
        }
    }
}

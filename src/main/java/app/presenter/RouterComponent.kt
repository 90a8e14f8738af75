package app.presenter

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.cashback.ProviderContract
import app.cashback.ProviderTag
import app.statemapping.toBoundState
import app.statemapping.toFlowState
import app.statemapping.toVoucherState
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import tax.cashback.changephone.ChangePhoneComponent
import bralaro.BralaRoSettingsComponent

/**
 * Connects a provider store to a settings router, so that store labels drive navigation and child
 * component events flow back into the store as provider tags.
 */
class RouterComponent(
    buildContext: RibHost,
    private val router: BralaRoSettingsRouter,
    private val store: ProviderContract,
) : BaseComponent(buildContext) {
    /**
     * When enabled, a back press is not handled by navigation here but is sent to the store as the
     * ThirdTag instance.
     */
    private val backCallback: BackCallback = BackCallback {
        store.accept(ProviderTag.ThirdTag.INSTANCE)
    }

    /**
     * Sets up all three bindings, each scoped to this component's lifecycle.
     */
    override fun onDestroyComponent() {
        bindRouterState()
        observeActiveChild()
        observeBackEnabled()
    }

    private fun bindRouterState() = bindCompat(lifecycle) {
        // Each label is mapped to a router configuration that replaces the top of the stack;
        // labels whose mapped state is null are dropped.
        store.labels.mapNotNull { it.toVoucherState().state as BralaRoSettingsRouter.RouterConfiguration? } bindTo router::replaceCurrent
    }

    // Binds the output of the active child component to the store for the child's lifetime.
    private fun observeActiveChild() {
        router.router.subscribe(lifecycle) {
            // Runs on every stack change, and the binding is chosen by the type of the active
            // child's rib.
            when (val value = it.active.instance.rib) {
                is ChangePhoneComponent -> bindCompat(value.lifecycle, true) {
                    // Only change-phone events pass, and events whose mapped tag is null never
                    // reach the store.
                    value.connectorState.flow().filterIsInstance<ChangePhoneComponent.ChangePhoneEvent>().mapNotNull { output -> output.toBoundState().state as ProviderTag? } bindTo store
                }
                is BralaRoSettingsComponent -> bindCompat(value.lifecycle, true) {
                    // Unlike the change-phone branch, every event is forwarded without filtering.
                    value.connectorState.flow().filterIsInstance<BralaRoSettingsComponent.Event>().map { output -> output.toFlowState().state as ProviderTag } bindTo store
                }
                else -> Unit
            }
        }
    }

    // Back presses are handled here unless the active child is the settings menu.
    private fun observeBackEnabled() {
        // The callback is registered once, and the subscription below only toggles whether it is
        // enabled.
        backHandler.register(backCallback)
        router.router.subscribe(lifecycle) {
            // Enabled for every active child except the settings menu.
            backCallback.isEnabled = it.active.instance !is BralaRoSettings.Child.SettingsMenuChild
        }
    }
}

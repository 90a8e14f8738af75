package app.navigation

import app.base.BaseComponent
import app.deviceinfo.DeviceRootInfoContract
import app.lifecycle.store.bindCompat
import app.mappers.toBindableJq
import app.mappers.toBindableState
import app.mappers.toResultFlow
import app.pincode.PinCodeComponent
import app.state3.UseCase
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.observe
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map
import rib.RibHost

/**
 * Stack-host component that keeps the router's current entry in sync with [store]
 * and binds the outputs of the active children back into [store].
 */
class StackComponent(
    buildContext: RibHost,
    private val router: AppRouterOverlay,
    private val store: UseCase,
) : BaseComponent(buildContext) {

    /** Replaces the current stack entry with the configuration derived from each store state. */
    private fun bindBackHandler() {
        bindCompat(lifecycle) {
            // Every state emission swaps the top entry instead of pushing one, so this binding
            // never deepens the back stack.
            store.states.map { it.toResultFlow().value } bindTo { config ->
                router.replaceCurrent(config)
            }
        }
    }

    /** Observes the router's stack and binds the active child's output into the store. */
    private fun bindChildLifecycle() {
        // Runs on every stack change while this component's lifecycle allows; an active child of
        // any other type gets no binding.
        router.getRouter().observe(lifecycle) { stack ->
            when (val child = stack.active.instance.component) {
                is DeviceRootInfoContract -> {
                    // Scoped to the child's own lifecycle, so this binding ends when that child is
                    // destroyed.
                    bindCompat(child.lifecycle, true) {
                        child.getFlow().invoke().map { it.toBindableJq().value } bindTo store
                    }
                }

                is PinCodeComponent -> {
                    bindCompat(child.lifecycle, true) {
                        child.getFlow().invoke().map { it.toBindableState().value } bindTo store
                    }
                }
            }
        }
    }

    override fun onDestroyComponent() {
        bindBackHandler()
        bindChildLifecycle()
    }
}

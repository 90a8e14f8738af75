/*
 * Feeds the router's active child output into a store: whenever the observed stack changes, a
 * PinCodeComponent or FlowRoot child has its flow mapped into store input under its own lifecycle.
 */
package app.navigation

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.mappers.toBindableState
import app.mappers.toBindableUy
import app.pincode.PinCodeComponent
import app.root3.FlowRoot
import app.state3.UseCase
import com.arkivanov.decompose.value.observe
import kotlinx.coroutines.flow.map
import rib.RibHost

class ChildStackComponent(
    buildContext: RibHost,
    private val router: AppRouter,
    private val store: UseCase,
) : BaseComponent(buildContext) {

    /** Observes the router's stack and binds the active child's output into the store. */
    private fun bindChildLifecycle() {
        // Each stack emission re-checks the active child; children of any other type get no
        // binding.
        router.getRouter().observe(lifecycle) { stack ->
            when (val child = stack.active.instance.component) {
                is PinCodeComponent -> {
                    // The binding is tied to the child's lifecycle, not this component's.
                    bindCompat(child.lifecycle, true) {
                        child.getFlow().invoke().map { it.toBindableState().value } bindTo store
                    }
                }

                is FlowRoot -> {
                    bindCompat(child.lifecycle, true) {
                        // FlowRoot output goes through toBindableUy instead.
                        child.getFlow().invoke().map { it.toBindableUy().value } bindTo store
                    }
                }
            }
        }
    }

    override fun onDestroyComponent() {
        bindChildLifecycle()
    }
}

package app.di.factories2

import app.base.BaseComponent
import app.injection.Settings
import app.lifecycle.binding.BindingHandle
import app.lifecycle.store.bindCompat
import regionselection.RegionSelectionComponent
import app.stack4.StoresComponent
import com.arkivanov.decompose.router.stack.pushOrBack
import com.arkivanov.decompose.value.observe
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import statemap.mapRegionSelectionOutput
import statemap.mapStoresOutput
import statemap.toAdapter

class RouterComponent(
    buildContext: RibHost,
    private val router: StoresRouter,
    private val store: Settings,
) : BaseComponent(buildContext) {

    override fun onDestroyComponent() {
        bindRouterState()
        observeChildren()
    }

    // Navigates to the configuration derived from each store state, skipping states without one
    private fun bindRouterState(): BindingHandle {
        // This binding follows this component's lifecycle, while the bindings on the children
        // follow each child's own lifecycle.
        return bindCompat(lifecycle) {
            store.states.mapNotNull { it.toAdapter().state } bindTo router::pushOrBack
        }
    }

    // Forwards the output of the active child to the store for as long as that child lives
    private fun observeChildren() {
        // The cast throws if the active instance is not a RouterChild.Instance. An active
        // component that is neither of the two types below gets no output binding.
        router.childStack.observe(lifecycle) { stack ->
            when (val child = (stack.active.instance as RouterChild.Instance).component) {
                is StoresComponent ->
                    bindCompat(child.lifecycle, true) {
                        child.events().map { it.mapStoresOutput().state } bindTo store
                    }

                is RegionSelectionComponent ->
                    bindCompat(child.lifecycle, true) {
                        child.outputs().map { it.mapRegionSelectionOutput().state } bindTo store
                    }
            }
        }
    }
}

package app.di.factories2

import app.base.BaseComponent
import app.injection.Settings
import com.arkivanov.mvikotlin.core.binder.Binder
import app.injection.StoreIntent
import app.lifecycle.store.bindCompat
import regionselection.RegionSelectionComponent
import app.stack4.StoresComponent
import app.listing.pushOrBack
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import statemap.mapRegionIntent
import statemap.mapFilterState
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
    private fun bindRouterState(): Binder {
        // This binding follows this component's lifecycle, while the bindings on the children
        // follow each child's own lifecycle.
        return bindCompat(lifecycle) {
            store.states.mapNotNull { it.toAdapter().state as StoresRouter.StoresConfig? } bindTo router::pushOrBack
        }
    }

    // Forwards the output of the active child to the store for as long as that child lives
    private fun observeChildren() {
        // The cast throws if the active instance is not a Stores.Child. An active
        // component that is neither of the two types below gets no output binding.
        router.router.subscribe(lifecycle) { stack ->
            when (val child = (stack.active.instance as Stores.Child).component) {
                is StoresComponent ->
                    bindCompat(child.lifecycle, true) {
                        child.connectorState.flow().mapNotNull { (it as StoresComponent.FilterState).mapFilterState().state as StoreIntent? } bindTo store
                    }

                is RegionSelectionComponent ->
                    bindCompat(child.lifecycle, true) {
                        child.connectorState.flow().mapNotNull { (it as RegionSelectionComponent.RegionSelectionIntent).mapRegionIntent().state as StoreIntent? } bindTo store
                    }
            }
        }
    }
}

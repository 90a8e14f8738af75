/*
 * Drives the settings overlay from the store and feeds the overlay's output back into the store.
 * When onDestroyComponent runs, it binds three things. Store labels that carry a Config replace
 * the top of the router stack. Results from the active child rib go to the store as intents. A
 * back callback turns back presses into a Back intent while a non-empty child is shown.
 */
package bralaro

import app.base.BaseComponent
import app.converters.asUiState
import app.converters.asActionProvider
import app.feature6.Rib
import app.lifecycle.store.bindCompat
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.feature6.ResultFeature.ResultAction
import feature.bralaro.ApiService
import feature.bralaro.BralaRoIntent
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class BralaRoSettingsRouterImpl(
    buildContext: RibHost,
    private val routerOverlay: BralaRoSettingsRouter,
    private val store: ApiService,
) : BaseComponent(buildContext) {

    private val overlayState = BackCallback {
        store.accept(BralaRoIntent.Back)
    }

    override fun onDestroyComponent() {
        bindStore()
        observeChild()
        observeOverlay()
    }

    private fun bindStore() =
        lifecycle.bindCompat {
            // Labels whose converted state is null leave the stack unchanged.
            store.labels.mapNotNull { it.asUiState().state as BralaRoSettingsRouter.Config? } bindTo routerOverlay::replaceCurrent
        }

    private fun observeChild() {
        routerOverlay.router
            .subscribe(lifecycle) { event ->
                // Forward the active child's output to the store
                (event.active.instance.rib as? Rib)?.let { childComponent ->
                    childComponent.lifecycle.bindCompat(true) {
                        childComponent
                            .connectorState
                            .flow()
                            .filterIsInstance<ResultAction>()
                            .map { it.asActionProvider().state as BralaRoIntent } bindTo store::accept
                    }
                }

            }
    }

    private fun observeOverlay() {
        backHandler.register(overlayState)

        routerOverlay.router
            .subscribe(lifecycle) { event ->
                overlayState.isEnabled = event.active.instance !is BralaRoSettingsComponent.Child.Empty
            }
    }

}

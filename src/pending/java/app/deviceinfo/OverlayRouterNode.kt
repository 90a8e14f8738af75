/*
 * Keeps an overlay router in step with a root info store and sends outputs of the active child
 * component back into that store as intents. It also switches a back-press holder on while a
 * non-empty child is shown. Nothing is bound until onDestroyComponent runs all three bindings.
 */
package app.deviceinfo

import app.base.BaseComponent
import app.binding.BindingHandle
import app.binding.stateFlow
import app.lifecycle.child.bindChildLifecycle
import app.lifecycle.store.bindStore
import app.root.info.RootInfoIntent
import app.root.info.RootInfoStoreApi
import app.state.createLoadingState
import app.state.mapping.toActionStateProvider
import app.state.mapping.toOrderStatusProvider
import app.webpage2.ComponentScope
import com.arkivanov.decompose.router.stack.replaceCurrent
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class OverlayRouterNode(
    buildContext: RibHost,
    private val routerOverlay: DeviceRootInfoRouter,
    private val store: RootInfoStoreApi
) : BaseComponent(buildContext) {

    /**
     * The lambda sends RootInfoIntent.Refresh to the store; observeNavigationState registers this
     * holder with backHandler.
     */
    private val stateHolder = createLoadingState { store.accept(RootInfoIntent.Refresh) }


    private fun bindRouterState(): BindingHandle =
        bindStore(lifecycle) {
            // mapNotNull skips states whose configuration is null, so the router stays on its
            // current screen; each non-null configuration replaces the top entry instead of
            // pushing a new one.
            store
                .stateFlow()
                .mapNotNull { state -> state.toOrderStatusProvider().configuration }
                .bind(
                    to = routerOverlay::replaceCurrent
                )
        }

    private fun observeChildComponents() {
        routerOverlay.observeStack()
            .bindChildLifecycle(lifecycle) { stack ->
                val component = (stack.active.instance as DeviceRootInfoContract.DeviceRootInfoChild).child
                // Only components that publish outputs are forwarded to the store
                if (component is ComponentScope) {
                    // The binding is tied to the child's own lifecycle, so it ends when that child
                    // is destroyed.
                    bindStore(component.lifecycle, true) {
                        component.state()
                            .map { output -> output.toActionStateProvider().intent }
                            .bind(
                                to = store::accept
                            )
                    }
                }
            }
    }

    private fun observeNavigationState() {
        backHandler.register(stateHolder)
        // Back handling is active only while a non-empty overlay child is shown
        routerOverlay.observeStack()
            .bindChildLifecycle(lifecycle) { stack ->
                stateHolder.setLoading(stack.active.instance !is DeviceRootInfoContract.DeviceRootInfoChild.EmptyChild)
            }
    }


    /**
     * Order of binding: the router state first, then child outputs, then back handling.
     */
    override fun onDestroyComponent() {
        bindRouterState()
        observeChildComponents()
        observeNavigationState()
    }

}

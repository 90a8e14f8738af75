package jalmetor

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.mapping19.LocationMapper
import app.mapping19.StoreListMapper
import app.permissions.ScreenView
import barcode.scanner.StateStore
import barcodescan.BarcodeScanContract
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

/**
 * Binds the feature store and the router together:
 *   store states   →  router.replaceCurrent
 *   child outputs  →  store
 *
 * bindRouterState() — replaces the current router configuration for every mapped store state.
 * bindNavigation()  — binds the active child's flow to the store for the child's lifetime.
 */
class RouterStoreBinder(
    buildContext: RibHost,
    private val router: ScannerRouter,
    private val store:  StateStore
 ): BaseComponent(buildContext) {

    private fun bindRouterState() {
        bindCompat(lifecycle) {
            // States that map to null are dropped, so the router keeps its current configuration.
            store.states
                .mapNotNull{StoreListMapper.toStoreList(it).value()}
                .bindTo(router::replaceCurrent)
        }
    }
    private fun bindNavigation() {
        // Runs on every stack change. Each binding follows the active child's lifecycle, so it
        // ends when that child is destroyed.
        router.stack.subscribe(lifecycle) { navigation ->

            val last = navigation.active.instance.component


            // A child implementing both types binds only as BarcodeScanContract. Other children
            // send nothing to the store.
            if (last is BarcodeScanContract) {
                bindCompat(last.lifecycle, true) {
                    last.stateFlow()
                        .map{ LocationMapper.toLocationState(it).value()}
                        .bindTo(store)
                }
            }else if (last is ScreenView) {
                bindCompat(last.lifecycle, true) {
                    last.stateFlow()
                        .map{ (LocationMapper.toSelectionState(it).value())}
                        .bindTo(store)
                }
            }
        }
    }

    override fun onDestroyComponent() {
        bindRouterState()
        bindNavigation()
    }
}

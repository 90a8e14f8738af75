/*
 * Connects a scanner store and its router both ways: store labels become router configurations
 * that replace the current screen, and output from the active child is turned into ScannerIntent
 * values and sent to the store. Each binding is scoped to a lifecycle and ends with it.
 */
package jalmetor

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.mapping19.toLocationState
import app.mapping19.toSelectionState
import app.mapping19.toStoreList
import barcode.scanner.ScannerIntent
import app.permissions.ScreenView
import barcode.scanner.StateStore
import barcodescan.BarcodeScanContract
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.labels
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
internal class RouterStoreBinder(
    buildContext: RibHost,
    private val router: ScannerRouter,
    private val store:  StateStore
 ): BaseComponent(buildContext) {

    private fun bindRouterState() {
        bindCompat(lifecycle) {
            // Labels whose mapped state is null are dropped by mapNotNull, so only non-null
            // configurations reach replaceCurrent.
            store.labels
                .mapNotNull{ it.toStoreList().state as ScannerRouter.ScannerConfig? }
                .bindTo(router::replaceCurrent)
        }
    }
    private fun bindNavigation() {
        // Runs on every stack change, and the parent of the active child decides which binding, if
        // any, is created.
        router.router.subscribe(lifecycle) { navigation ->

            val last = navigation.active.instance.getParent()


            if (last is BarcodeScanContract) {
                // Scoped to the child's own lifecycle, so the binding ends when that child leaves
                // the stack.
                bindCompat(last.lifecycle, true) {
                    last.connectorState.flow()
                        .map{ (it as BarcodeScanContract.BarcodeScanIntent).toLocationState().state as ScannerIntent }
                        .bindTo(store)
                }
            }else if (last is ScreenView) {
                // Same pattern for ScreenView, with events going through toSelectionState, while
                // any other child type gets no binding.
                bindCompat(last.lifecycle, true) {
                    last.connectorState.flow()
                        .map{ ((it as ScreenView.ScreenEvent).toSelectionState().state as ScannerIntent) }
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

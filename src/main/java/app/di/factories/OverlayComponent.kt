/*
 * Connects a DashboardListener store and an overlay router in both directions. Store labels go
 * through mapPaymentResult, and any non-null state replaces the current overlay child. Each active
 * child that is a StorePresenter has its connector actions mapped through mapCardResult into
 * navigation events sent back to the store. A back callback is switched on only while a child
 * other than NoneChildRoute is shown. All three bindings start together from onDestroyComponent.
 */
package app.di.factories

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.personaldata.DashboardListener
import app.personaldata.NavigationEvent
import app.store.presenter.StorePresenter
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.mapNotNull
import result.mapping.mapCardResult
import result.mapping.mapPaymentResult
import rib.RibHost

class OverlayComponent(
    buildContext: RibHost,
    private val routerOverlay: PersonalDataInputRouter,
    private val store: DashboardListener,
) : BaseComponent(buildContext) {

    // Forwards system back presses to the store while an overlay child is shown
    private val backCallback: BackCallback = BackCallback {
        store.accept(NavigationEvent.BackEvent)
    }

    private fun bindStore() =
        bindCompat(lifecycle) {
            // Labels whose mapped state is null are dropped, so they leave the overlay stack
            // unchanged.
            store.labels.mapNotNull { state ->
                mapPaymentResult(state).state as PersonalDataInputRouter.RouterConfig?
            } bindTo routerOverlay::replaceCurrent
        }

    // Binds the outputs of the active child to the store whenever it is a StorePresenter
    private fun observeIntents() {
        routerOverlay.router.subscribe(lifecycle) {
            val parent = it.active.instance.rib
            if (parent is StorePresenter) {
                // The binding uses the child's own lifecycle, so it stops when that child is
                // destroyed.
                bindCompat(parent.lifecycle, true) {
                    parent.connectorState.flow().mapNotNull { action ->
                        mapCardResult(action as StorePresenter.Action).state as NavigationEvent?
                    } bindTo store::accept
                }
            }
        }
    }

    private fun observeLoading() {
        // The callback is registered before the subscription so each router change can toggle it.
        backHandler.register(backCallback)
        routerOverlay.router.subscribe(lifecycle) {
            backCallback.isEnabled = it.active.instance !is PersonalDataView.ChildRoute.NoneChildRoute
        }
    }

    override fun onDestroyComponent() {
        bindStore()
        observeIntents()
        observeLoading()
    }
}

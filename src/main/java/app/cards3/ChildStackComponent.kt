/*
 * Connects a store to a card router in both directions: store labels become router configurations
 * that push or pop screens, and the output of each active child becomes QrIntent values sent back
 * to the store. Both bindings are set up by onDestroyComponent, the router one first. bindCompat
 * ties the store-to-router path to this component's lifecycle and each child-to-store path to that
 * child's own lifecycle.
 */
package app.cards3

import app.base.BaseComponent
import app.card.qr.RouterScreen
import app.cardcreate2.CardCreateComponent
import app.lifecycle.store.bindCompat
import app.listing.pushOrBack
import app.ralnerel.RibComponent
import app.otp.AboutChildComponent
import app.navigation3.AddBankCardComponent
import app.router.BrariRaRib
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import qr.main.QrIntent
import qr.main.Store
import qr.mappers.toCheckoutResult
import qr.mappers.toDismissResult
import qr.mappers.toDisplayState
import qr.mappers.toFormResult
import qr.mappers.toInputResult
import qr.mappers.toLoadingResult
import qr.mappers.toPaymentResult
import qr.mappers.toRequestResult
import rib.RibHost
import settings.router.SettingsComponent

class ChildStackComponent(
    buildContext: RibHost,
    private val router: CardRouter,
    private val store: Store,
) : BaseComponent(buildContext) {

    // Navigates the router whenever the store state maps to a configuration
    private fun bindRouterState() =
        bindCompat(lifecycle) {
            // Each label is mapped through toDisplayState. mapNotNull drops a null state, but a
            // non-null state of another type makes the cast throw, so only
            // CardRouter.Configuration2 values reach pushOrBack.
            store
                .labels
                .mapNotNull { state -> state.toDisplayState().state as CardRouter.Configuration2? }
                .bindTo(router::pushOrBack)
        }

    private fun bindChildLifecycles() {
        // Runs on every emission of the router's stack for as long as lifecycle lives, and looks
        // only at the active child. The first matching is branch wins, so a child of several
        // listed types gets the earliest mapper. Children of any other type get no binding.
        router
            .router
            .subscribe(lifecycle) { stack ->
                // Forwards the active child's output to the store for the child's lifetime
                when (val api = stack.active.instance.childRib) {
                    is AddBankCardComponent ->
                        bindCompat(api.lifecycle, true) {
                            // Every child branch has the same shape: it casts the connector value
                            // to that child's output type, converts it with the child's own
                            // mapper, then casts the mapper's state to QrIntent. A value of any
                            // other type throws instead of being skipped.
                            api.connectorState.flow()
                                .map { state -> (state as AddBankCardComponent.Input).toRequestResult().state as QrIntent }
                                .bindTo(store::accept)
                        }
                    is RibComponent ->
                        bindCompat(api.lifecycle, true) {
                            api.connectorState.flow()
                                .map { state -> (state as RibComponent.RouterEvent).toPaymentResult().state as QrIntent }
                                .bindTo(store::accept)
                        }
                    is BrariRaRib ->
                        bindCompat(api.lifecycle, true) {
                            api.connectorState.flow()
                                .map { state -> (state as BrariRaRib.BrariRaEvent).toFormResult().state as QrIntent }
                                .bindTo(store::accept)
                        }
                    is AboutChildComponent ->
                        bindCompat(api.lifecycle, true) {
                            api.connectorState.flow()
                                .map { state -> (state as AboutChildComponent.InputState).toLoadingResult().state as QrIntent }
                                .bindTo(store::accept)
                        }
                    is CardCreateComponent ->
                        bindCompat(api.lifecycle, true) {
                            api.connectorState.flow()
                                .map { state -> (state as CardCreateComponent.Configuration2).toCheckoutResult().state as QrIntent }
                                .bindTo(store::accept)
                        }
                    is SettingsComponent ->
                        bindCompat(api.lifecycle, true) {
                            api.connectorState.flow()
                                .map { state -> (state as SettingsComponent.NoConfigurationAlt).toDismissResult().state as QrIntent }
                                .bindTo(store::accept)
                        }
                    is RouterScreen ->
                        bindCompat(api.lifecycle, true) {
                            api.connectorState.flow()
                                .map { state -> (state as RouterScreen.RouterEvents).toInputResult().state as QrIntent }
                                .bindTo(store::accept)
                        }
                    else -> Unit
                }
            }
    }

    /**
     * Sets up both bindings here: bindRouterState subscribes to store labels before
     * bindChildLifecycles subscribes to the router stack.
     */
    override fun onDestroyComponent() {
        bindRouterState()
        bindChildLifecycles()
    }
}

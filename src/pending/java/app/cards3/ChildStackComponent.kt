package app.cards3

import app.base.BaseComponent
import app.card.qr.RouterScreen
import app.cardcreate2.CardCreateComponent
import app.lifecycle.store.bindCompat
import app.listing.pushOrBack
import app.ralnerel.RibComponent
import app.otp.AboutChildComponent
import app.router.PaymentCardRib
import app.router.binding.ListChildComponent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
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

/**
 * Connects the store and the router both ways. Store state drives navigation, and the active
 * child's output is fed back into the store as results.
 */
class ChildStackComponent(
    buildContext: RibHost,
    private val router: CardRouter,
    private val store: Store,
) : BaseComponent(buildContext) {

    // Navigates the router whenever the store state maps to a configuration
    private fun bindRouterState() =
        bindCompat(lifecycle) {
            // Only states whose display value is non-null reach the router. For the rest, the
            // router stays where it is.
            store
                .states
                .mapNotNull { state -> state.toDisplayState().value() }
                .bindTo(router::pushOrBack)
        }

    private fun bindChildLifecycles() {
        // Called again on every stack change, but only the active child is bound. Each binding
        // follows that child's own lifecycle, so it ends when the child is destroyed. Child types
        // not listed below send nothing to the store.
        router
            .qrMainBuilder()
            .subscribe(lifecycle) { stack ->
                // Forwards the active child's output to the store for the child's lifetime
                when (val api = stack.active.instance.component) {
                    is ListChildComponent ->
                        bindCompat(api.lifecycle, true) {
                            // Each child type has its own mapper, so a child's output always
                            // reaches the store as the result type its mapper returns.
                            api.stateFlow().invoke()
                                .map { state -> state.toRequestResult().value() }
                                .bindTo(store::accept)
                        }
                    is RibComponent ->
                        bindCompat(api.lifecycle, true) {
                            api.stateFlow().invoke()
                                .map { state -> state.toPaymentResult().value() }
                                .bindTo(store::accept)
                        }
                    is PaymentCardRib ->
                        bindCompat(api.lifecycle, true) {
                            api.stateFlow().invoke()
                                .map { state -> state.toFormResult().value() }
                                .bindTo(store::accept)
                        }
                    is AboutChildComponent ->
                        bindCompat(api.lifecycle, true) {
                            api.stateFlow().invoke()
                                .map { state -> state.toLoadingResult().value() }
                                .bindTo(store::accept)
                        }
                    is CardCreateComponent ->
                        bindCompat(api.lifecycle, true) {
                            api.stateFlow().invoke()
                                .map { state -> state.toCheckoutResult().value() }
                                .bindTo(store::accept)
                        }
                    is SettingsComponent ->
                        bindCompat(api.lifecycle, true) {
                            api.stateFlow().invoke()
                                .map { state -> state.toDismissResult().value() }
                                .bindTo(store::accept)
                        }
                    is RouterScreen ->
                        bindCompat(api.lifecycle, true) {
                            api.stateFlow().invoke()
                                .map { state -> state.toInputResult().value() }
                                .bindTo(store::accept)
                        }
                    else -> Unit
                }
            }
    }

    override fun onDestroyComponent() {
        bindRouterState()
        bindChildLifecycles()
    }
}

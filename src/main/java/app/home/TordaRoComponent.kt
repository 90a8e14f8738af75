package app.home

import app.base.BaseComponent
import app.checkin.PaymentEvent
import app.checkin.StackStore
import app.cache.Connectable
import app.lifecycle.store.bindCompat
import app.loyalty.detail.CardDetailsContract
import app.loyalty.history.ChangeCardOrderComponent
import app.ui.mapping.toChangeCardOrderSource
import app.ui.mapping.toCardDetailsSource
import app.ui.mapping.toResult
import app.ui.mapping.toScreenEventSource
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.decompose.value.subscribe
import feature.screen.ScreenContract
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

/**
 * Binds the secondary overlay router to its store, forwards the active screen's output to the store
 * and handles back presses while a screen is shown.
 */
class TordaRoComponent(
    buildContext: RibHost,
    private val router: SecondaryOverlayRouter,
    private val store: StackStore
) : BaseComponent(buildContext) {

    /**
     * Back callback that forwards back presses to the store.
     */
    private val backCallback: BackCallback = BackCallback(priority = 2) {
        // A priority of 2 lets this callback take back presses ahead of enabled callbacks
        // registered with a lower priority.
        store.accept(PaymentEvent.BackPressed)
    }

    /**
     * Maps store states to router configurations and replaces the current screen with each of them.
     */
    private fun bindRouter() =
        bindCompat(lifecycle) {
            // States whose result yields null are dropped, so the router keeps its current screen
            // instead of being replaced.
            store.labels
                .mapNotNull { it.toResult().state as SecondaryOverlayRouter.SecondaryOverlayConfig? }
                .bindTo(router::replaceCurrent)
        }

    /**
     * Binds the output of the active child component to the store.
     */
    private fun observeActiveChild() {
        router.router.subscribe(lifecycle) { routerState ->
            when (val parent = routerState.active.instance.rib) {
                is ScreenContract -> {
                    // Tied to the child's own lifecycle, so this binding ends when that child is
                    // destroyed and each newly active child gets its own.
                    bindCompat(parent.lifecycle, started = true) {
                        parent.connectorState.flow()
                            .map { (it as ScreenContract.ScreenEvent).toScreenEventSource().state as PaymentEvent }
                            .bindTo(store)
                    }
                }

                is ChangeCardOrderComponent -> {
                    bindCompat(parent.lifecycle, started = true) {
                        (parent as Connectable).connectorState.flow()
                            .map { (it as ChangeCardOrderComponent.Idle).toChangeCardOrderSource().state as PaymentEvent }
                            .bindTo(store)
                    }
                }

                is CardDetailsContract -> {
                    // Unlike the two branches above, null identity models are filtered out and
                    // never reach the store.
                    bindCompat(parent.lifecycle, started = true) {
                        parent.connectorState().flow()
                            .mapNotNull { (it as CardDetailsContract.State).toCardDetailsSource().state as PaymentEvent? }
                            .bindTo(store)
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Registers the back callback and enables it only while a non-empty screen is active.
     */
    private fun observeLoading() {
        // Registered once; the router states below only toggle isEnabled and never re-register it.
        backHandler.register(backCallback)

        // While the empty screen is active the callback is off, so back presses fall through to
        // other handlers.
        router.router.subscribe(lifecycle) { event ->
            backCallback.isEnabled =
                when (event.active.instance) {
                    is Checkout.Screen.EmptyScreen -> false
                    else -> true
                }
        }
    }

    /**
     * Sets up the router, active child and back handling bindings.
     */
    override fun onDestroyComponent() {
        bindRouter()
        observeActiveChild()
        observeLoading()
    }

}

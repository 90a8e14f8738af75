/*
 * Connects a card list store to an AltaNo router in both directions and controls the back button.
 * Store labels become router configurations that replace the current stack entry. While the active
 * child is a card number screen, that screen's intents flow back into the store. Back presses send
 * a cancel intent unless the active child is empty. All three wirings are started from
 * onDestroyComponent.
 */
package app.export

import app.base.BaseComponent
import app.card.state.CardIntent
import app.card.state.AltaNoListComponent
import app.detail.di.CardNumberComponent
import app.lifecycle.store.bindCompat
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import state.mappers.CardJaldaNix
import state.mappers.ItemJaldaNix

class StackNavigationComponent(
    private val buildContext: RibHost,
    private val router: AltaNoRouter,
    private val store: AltaNoListComponent,
) : BaseComponent(buildContext) {

    /**
     * Handles back by sending CardIntent.Cancel to the store; observeBackAvailability switches it
     * on and off.
     */
    private val backCallback: BackCallback = BackCallback(onBack = { store.accept(CardIntent.Cancel) })

    private fun bindNavigationState(): Binder {
        return bindCompat(lifecycle) {
            // Labels whose mapped config is null are dropped. replaceCurrent swaps only the top
            // entry, so the stack depth stays the same.
            store.labels
                .mapNotNull { cardState ->
                    CardJaldaNix.mapCardState(cardState).config
                }
                .bindTo(router::replaceCurrent)
        }
    }

    private fun observeChildLifecycles() {
        // Runs on every navigation change and makes a new binding each time the active child is a
        // CardNumberComponent, scoped to that child's lifecycle.
        router.router
            .subscribe(lifecycle) { navState ->
                val parent = navState.active.instance.rib
                // Forwards the card number screen's output to the store while that screen is alive.
                if (parent is CardNumberComponent) {
                    bindCompat(parent.lifecycle, true) {
                        // Only CardNumberIntent values pass, and those that map to a null intent
                        // never reach the store.
                        parent.connectorState.flow()
                            .filterIsInstance<CardNumberComponent.CardNumberIntent>()
                            .mapNotNull { intent ->
                                ItemJaldaNix.mapItemState(intent).intent
                            }
                            .bindTo(store)
                    }
                }
            }
    }

    private fun observeBackAvailability() {
        // Decompose's subscribe calls the observer at once with the current state, so isEnabled is
        // set as soon as the callback is registered.
        buildContext.componentContext.backHandler.register(backCallback)
        router.router
            .subscribe(lifecycle) { navState ->
                backCallback.isEnabled = navState.active.instance !is AltaNo.Child.EmptyChild
            }
    }

    override fun onDestroyComponent() {
        bindNavigationState()
        observeChildLifecycles()
        observeBackAvailability()
    }

}

/*
 * Connects a store to a stack router. Store labels that convert to a router configuration replace
 * the current screen, and events from the active child (a PaymentScreen or a CardComponent) are
 * turned into intents and sent to the store. A back callback sends a card Confirm intent and is
 * enabled whenever the active child is not a NoneChild. All three bindings are set up from
 * onDestroyComponent.
 */
package app.stack7

import com.arkivanov.decompose.value.subscribe
import app.base.BaseComponent
import app.card3.CardComponent
import app.lifecycle.store.bindCompat
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import mitavan.Intent2
import mitavan.Store
import app.card3.CardComponent.CardEvent
import mapping.result.toIntent
import mapping.result.toRouterConfig
import topup.PaymentScreen.Event
import rib.RibHost
import topup.PaymentScreen

internal class RootComponent(
    buildContext: RibHost,
    private val router: NorviTecSettingsRouter,
    private val store: Store,
) : BaseComponent(buildContext) {
    // Forwards system back presses to the store.
    private val readyState = BackCallback {
        store.accept(Intent2.CardIntent.Confirm)
    }

    // Store labels that map to a configuration replace the current screen.
    private fun bindStore() =
        bindCompat(lifecycle) {
            // Labels whose converted state is null are dropped, while a state of any other type
            // makes the cast throw.
            store.labels.mapNotNull { it.toRouterConfig().state as NorviTecSettingsRouter.Configuration? } bindTo router::replaceCurrent
        }

    // Outputs of the active child are forwarded to the store as intents.
    private fun bindChildren() {
        router.router.subscribe(lifecycle) { stack ->
            val component = stack.active.instance.rib
            if (component is PaymentScreen) {
                bindCompat(component.lifecycle, true) {
                    // The casts throw if the child emits another event type or the converted state
                    // is not an Intent2.
                    component.connectorState.flow().map { (it as Event).toIntent().state as Intent2 } bindTo store
                }
            } else if (component is CardComponent) {
                bindCompat(component.lifecycle, true) {
                    component.connectorState.flow().map { (it as CardEvent).toIntent().state as Intent2 } bindTo store
                }
            }
        }
    }

    // Back handling stays disabled while the NoneChild is active.
    private fun setupBackHandling() {
        // The callback is registered once, and the subscription only toggles its enabled flag on
        // each stack change.
        backHandler.register(readyState)
        router.router.subscribe(lifecycle) { stack ->
            readyState.isEnabled = stack.active.instance !is SettingsView.Child.NoneChild
        }
    }

    override fun onDestroyComponent() {
        bindStore()
        bindChildren()
        setupBackHandling()
    }
}

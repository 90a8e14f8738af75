package app.stack7

import com.arkivanov.decompose.value.subscribe as b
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
import mapping.result.mapCardEvent
import mapping.result.mapPaymentEvent
import mapping.result.mapStoreLabel
import rib.RibHost
import topup.PaymentScreen

class RootComponent(
    buildContext: RibHost,
    private val router: NorviTecSettingsRouter,
    private val store: Store,
) : BaseComponent(buildContext) {
    // Forwards system back presses to the store.
    private val readyState = BackCallback {
        // Every enabled back press sends Confirm, whichever child is active.
        store.accept(Intent2.CardIntent.Confirm)
    }

    // Store labels that map to a configuration replace the current screen.
    private fun bindStore() =
        bindCompat(lifecycle) {
            // Labels whose mapped configuration is null are dropped, so only labels with a
            // configuration change the screen.
            store.labels.mapNotNull { mapStoreLabel(it).configuration } bindTo router::replaceCurrent
        }

    // Outputs of the active child are forwarded to the store as intents.
    private fun bindChildren() {
        router.router.b(lifecycle) { stack ->
            val component = stack.active.instance.component
            // Only PaymentScreen and CardComponent outputs reach the store; any other active child
            // gets no binding.
            if (component is PaymentScreen) {
                // Scoped to the child's lifecycle, not this component's.
                bindCompat(component.lifecycle, true) {
                    component.output().map { mapPaymentEvent(it).intent } bindTo store
                }
            } else if (component is CardComponent) {
                bindCompat(component.lifecycle, true) {
                    component.output().map { mapCardEvent(it).intent } bindTo store
                }
            }
        }
    }

    // Back handling stays disabled while the NoneChild is active.
    private fun setupBackHandling() {
        // Registered once here; the observer below only toggles isEnabled.
        backHandler.register(readyState)
        router.router.b(lifecycle) { stack ->
            readyState.isEnabled = stack.active.instance !is PromotionDetailsOverviewIntent.ChildConfig.NoneChild
        }
    }

    override fun onBuilt() {
        bindStore()
        bindChildren()
        setupBackHandling()
    }
}

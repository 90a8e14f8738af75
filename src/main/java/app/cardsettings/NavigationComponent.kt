/*
 * Keeps a navigation stack, a store and the back handler in step. Store labels that map to a
 * router configuration replace the current screen. Each time the stack changes, outputs of the
 * active child are fed back into the store as intents. A back callback sends a done intent, and it
 * is switched on only while a child is shown.
 */
package app.cardsettings

import app.base.BaseComponent
import app.base.PluginComponent
import rib.RibHost
import app.card.mapping2.mapCardLinkState
import app.card.mapping2.mapPaymentMethodState
import app.card.mapping2.toStateItem
import app.cardinput2.CardInput
import app.cardlink.CardLinkView
import app.lifecycle.store.bindCompat
import dorroza.LoyaltyIntent
import dorroza.DorroZaStore
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import com.arkivanov.decompose.value.ObserveLifecycleMode
import com.arkivanov.decompose.value.subscribe
import component.lifecycle.LifecycleComponent

/**
 * Connects the store with the router, the active child and the back handler.
 */
class NavigationComponent(
    buildContext: RibHost,
    private val router: DorroZaRouter,
    private val store: DorroZaStore,
) : BaseComponent(buildContext), PluginComponent {

    private val visibility = BackCallback { store.accept(LoyaltyIntent.DoneClicked) }

    /**
     * Tied to this component's lifecycle, so label collection stops with it; labels whose mapped
     * state is null are dropped by mapNotNull.
     */
    private fun createBindings() = bindCompat(lifecycle) {
        // Every label that maps to a configuration replaces the current screen
        store.labels.mapNotNull { it.toStateItem().state as DorroZaRouter.RouterConfiguration? } bindTo router::replaceCurrent
    }

    private fun bindChildLifecycles() {
        // Fires on each stack change while subscribed between create and destroy, so every newly
        // active child gets its output bound.
        router.router.subscribe(lifecycle, ObserveLifecycleMode.CREATE_DESTROY) { bindRib(it.active.instance.rib) }
    }

    private fun bindVisibility() {
        backHandler.register(visibility)
        // Back presses are only handled while a child is shown
        router.router.subscribe(lifecycle, ObserveLifecycleMode.CREATE_DESTROY) {
            visibility.isEnabled = it.active.instance !is DorroZaView.ChildWrapper.NoChild
        }
    }

    override fun onDestroyComponent() {
        createBindings()
        bindChildLifecycles()
        bindVisibility()
    }

    // Forwards the outputs of the active child to the store while the child lives
    private fun bindRib(rib: LifecycleComponent?) {
        // A null rib or any other type falls to the empty branch, so its outputs are not
        // forwarded.
        when (rib) {
            is CardLinkView -> bindCompat(rib.lifecycle, true) {
                // Bound to the child's own lifecycle, so forwarding ends when that child is
                // destroyed, even if this component lives on.
                rib.connectorState.flow().map { (it as CardLinkView.CardLinkAction).mapCardLinkState().state as LoyaltyIntent } bindTo store
            }

            is CardInput -> bindCompat(rib.lifecycle, true) {
                rib.connectorState.flow().map { (it as CardInput.Intent2).mapPaymentMethodState().state as LoyaltyIntent } bindTo store
            }

            else -> {}
        }
    }
}

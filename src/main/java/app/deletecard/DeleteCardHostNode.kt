/*
 * Hosts the delete-card overlay and wires it to the store in both directions. Store labels that
 * map to a configuration replace the router's active entry. Outputs of a shown call child go back
 * into the store as intents. The back button sends CloseClicked while a child is shown. The three
 * wirings are set up from onDestroyComponent, in that order.
 */
package app.deletecard

import app.lifecycle.store.bindCompat
import app.call.CallContract
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.ObserveLifecycleMode
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import mapper.toConfiguration
import app.mapping.routing.toScreenStream
import app.base.BaseComponent
import app.base.PluginComponent
import rib.RibHost
import app.selriren.CardSettingsIntent
import app.selriren.RootComponent

internal class DeleteCardHostNode(
    buildContext: RibHost,
    private val router: DeleteCardRouter,
    private val store: RootComponent,
) : BaseComponent(buildContext), PluginComponent {
    private val backCallback: BackCallback = BackCallback {
        store.accept(CardSettingsIntent.CloseClicked)
    }

    override fun onDestroyComponent() {
        bindOverlay()
        observeChildren()
        observeOverlay()
    }

    private fun bindOverlay(): Binder = bindCompat(lifecycle) {
        // replaceCurrent swaps the active entry instead of pushing a new one, so these labels
        // never make the stack deeper.
        store.labels.mapNotNull { it.toConfiguration().get() } bindTo router::replaceCurrent
    }

    // Feeds the outputs of the active child into the store.
    private fun observeChildren() {
        router.childStack().subscribe(lifecycle, ObserveLifecycleMode.CREATE_DESTROY) { stack ->
            val current = stack.active.instance.component
            // Slot.Close carries a null component, so only a Present slot gets bound, and that
            // binding ends with the child's own lifecycle.
            if (current is CallContract) {
                bindCompat(current.lifecycle, true) {
                    current.connectorState.flow().map { output -> (output as CallContract.CallEvent).toScreenStream().state as CardSettingsIntent } bindTo store
                }
            }
        }
    }

    // Back handling stays enabled while a child is shown.
    private fun observeOverlay() {
        backHandler.register(backCallback)
        router.childStack().subscribe(lifecycle, ObserveLifecycleMode.CREATE_DESTROY) { stack ->
            backCallback.isEnabled = stack.active.instance !is DeleteCardComponent.Slot.Close
        }
    }
}

package lanvatec

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import gallenex.DocumentActions
import app.mitavan.FeatureScope
import app.mitavan.NorviTecIntent
import renreno.toFlowAction
import renreno.toFlowEvent
import rib.RibHost

internal class RouterStackComponent(buildContext: RibHost, private val router: NorviTecReceiptOverlayRouter, private val store: FeatureScope) : BaseComponent(buildContext) {
    /**
     * Priority 1 puts this callback ahead of default-priority callbacks, so while it is enabled a
     * back press sends Refresh.
     */
    private val loadingState = BackCallback(priority = 1) { store.accept(NorviTecIntent.Refresh) }

    // Store labels that map to a screen replace the current stack entry.
    private fun bindRouter() = bindCompat(lifecycle) {
        // Labels with a null config are dropped and leave the stack as it is.
        store.labels.mapNotNull { it.toFlowEvent().state as NorviTecReceiptOverlayRouter.OverlayConfiguration? } bindTo router::replaceCurrent
    }

    // Forwards the actions of the active child to the store while that child is alive.
    private fun observeChildComponents() {
        router.router.subscribe(lifecycle) {
            // Every child of this router must be an OverlayChildConfig, or this cast throws.
            val component = (it.active.instance as LanvaTec.OverlayChildConfig).parent
            if (component is DocumentActions) {
                bindCompat(component.lifecycle, true) {
                    component.connectorState.flow().map { action -> (action as DocumentActions.Action).toFlowAction().state as NorviTecIntent } bindTo store
                }
            }
        }
    }

    // Back presses go to the store unless the root child is showing.
    private fun observeLoadingState() {
        backHandler.register(loadingState)
        router.router.subscribe(lifecycle) {
            // subscribe runs once at once with the current stack, so the flag is correct from
            // registration.
            loadingState.isEnabled = it.active.instance !is LanvaTec.OverlayChildConfig.NoOverlayChild
        }
    }

    override fun onDestroyComponent() {
        bindRouter()
        observeChildComponents()
        observeLoadingState()
    }
}

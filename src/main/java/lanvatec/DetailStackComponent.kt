package lanvatec

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.mitavan.FeatureScope
import app.mitavan.NorviTecIntent
import app.permissions.ScreenView
import renreno.toFlowResult
import renreno.toFlowStatus
import rib.RibHost

internal class DetailStackComponent(buildContext: RibHost, private val router: LanvaTecRouter, private val store: FeatureScope) : BaseComponent(buildContext) {
    /**
     * Default priority, so higher-priority callbacks get the back press first; when enabled it
     * sends Submit.
     */
    private val loadingState = BackCallback { store.accept(NorviTecIntent.Submit) }

    // Store labels that map to a screen replace the current stack entry.
    private fun bindRouter() = bindCompat(lifecycle) {
        // Labels with a null config are dropped and leave the stack as it is.
        store.labels.mapNotNull { it.toFlowStatus().state as LanvaTecRouter.RouterConfiguration? } bindTo router::replaceCurrent
    }

    // Forwards the actions of the active child to the store while that child is alive.
    private fun observeChildComponents() {
        router.router.subscribe(lifecycle) {
            // Every child of this router must be a ChildConfig, or this cast throws.
            val component = (it.active.instance as LanvaTec.ChildConfig).parent
            if (component is ScreenView) {
                bindCompat(component.lifecycle, true) {
                    component.connectorState.flow().mapNotNull { action -> (action as ScreenView.ScreenEvent).toFlowResult().state as NorviTecIntent? } bindTo store
                }
            }
        }
    }

    // Back presses go to the store unless the root child is showing.
    private fun observeLoadingState() {
        backHandler.register(loadingState)
        router.router.subscribe(lifecycle) {
            // At Root the callback is disabled, so back presses fall through to other handlers.
            loadingState.isEnabled = it.active.instance !is LanvaTec.ChildConfig.NoChild
        }
    }

    override fun onDestroyComponent() {
        bindRouter()
        observeChildComponents()
        observeLoadingState()
    }
}

package app.cardoverlay

import app.base.BaseComponent
import app.bind.mappingState
import app.lifecycle.store.bindCompat
import app.mapping18.ActionMapper
import app.mapping18.StateMapper
import app.promotion.PromotionDetailsOverviewIntent
import app.router.lifecycle.bindChildLifecycle
import app.state.core.LoadingState
import app.state.core.createLoadingState
import app.bralaro.phoneinput.ChangePhoneStore
import app.bralaro.phoneinput.PhoneInputIntent
import app.webpage2.ComponentScope
import com.arkivanov.decompose.router.stack.replaceCurrent
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import rib.RibHost

class CardOverlayComponent(
    buildContext: RibHost,
    private val routerOverlay: ChangePhoneRouter,
    private val store: ChangePhoneStore,
) : BaseComponent(buildContext) {

    /**
     * While enabled, a back press sends CancelClicked to the store instead of being passed on;
     * priority 1 decides its order among other registered back callbacks.
     */
    private val stateHolder: LoadingState = createLoadingState(priority = 1) {
        store.accept(PhoneInputIntent.CancelClicked)
    }

    override fun onBuilt() {
        // Store labels that map to a configuration replace the current overlay
        bindCompat(lifecycle) {
            bindTo(
                store.mappingState()
                    .map { state -> StateMapper.toState(state).value }
                    .filterNotNull()
            ) {
                routerOverlay.replaceCurrent(it)
            }
        }

        // Every active child must be a ChildConfig, or this cast throws ClassCastException.
        routerOverlay.router.bindChildLifecycle(lifecycle) { newStacking ->
            val component = (newStacking.active.instance as PromotionDetailsOverviewIntent.ChildConfig).component
            // Only ComponentScope children have outputs forwarded to the store, and each binding
            // follows that child's lifecycle, so it stops when the child is destroyed.
            if (component is ComponentScope) {
                bindCompat(component.lifecycle, true) {
                    bindToStore(
                        component.output().invoke()
                            .map { action -> ActionMapper.toAction(action).value },
                        store
                    )
                }
            }
        }

        backHandler.register(
            stateHolder,
        )
        // While a SingleChildItem is active, the back callback is off and CancelClicked is not
        // sent.
        routerOverlay.router.bindChildLifecycle(lifecycle) { newStacking ->
            stateHolder.isEnabled = newStacking.active.instance !is PromotionDetailsOverviewIntent.ChildConfig.SingleChildItem
        }
    }
}

/*
 * Bridges a phone-input store and an overlay router in both directions, with all wiring set up in
 * one override. Store labels travel to the router, and outputs of the active child travel back
 * into the store as PhoneInputIntent values. The system back press is turned into a store intent,
 * not a stack pop. Every subscription is tied to a lifecycle, so the bindings end with their
 * owner.
 */
package app.cardoverlay

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.mapping18.toAction
import app.mapping18.toState
import app.bralaro.phoneinput.BralaRoPhoneInputStore
import app.bralaro.phoneinput.PhoneInputIntent
import app.webpage2.ComponentScope
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import rib.RibHost

class CardOverlayComponent(
    buildContext: RibHost,
    private val routerOverlay: ChangePhoneRouter,
    private val store: BralaRoPhoneInputStore,
) : BaseComponent(buildContext) {

    /**
     * Priority 1 lets this callback claim back presses and send CancelClicked to the store. Its
     * isEnabled flag is kept in step with the active child by the last subscription below.
     */
    private val backCallback: BackCallback = BackCallback(priority = 1) {
        store.accept(PhoneInputIntent.CancelClicked)
    }

    override fun onDestroyComponent() {
        // Store labels that map to a configuration replace the current overlay
        bindCompat(lifecycle) {
            // The cast is to a nullable type, so a label whose converted state is null is dropped
            // by filterNotNull and never replaces the current child.
            store.labels
                    .map { state -> state.toState().state as ChangePhoneRouter.ChangePhoneConfiguration? }
                    .filterNotNull() bindTo {
                routerOverlay.replaceCurrent(it)
            }
        }

            // This runs on every stack change. The binding uses the new child's own lifecycle
            // rather than this component's, so it follows that child.
            routerOverlay.router.subscribe(lifecycle) { newStacking ->
            val component = newStacking.active.instance.component
            if (component is ComponentScope) {
                bindCompat(component.lifecycle, true) {
                    component.outputs()
                            .map { action -> action.toAction().state as PhoneInputIntent } bindTo store
                }
            }
        }

        backHandler.register(
            backCallback,
        )
        // While an EmptyChild is active, the back callback is off and CancelClicked is not
        // sent.
        routerOverlay.router.subscribe(lifecycle) { newStacking ->
            backCallback.isEnabled = newStacking.active.instance !is ChangePhoneComponent.ChildConfig.EmptyChild
        }
    }
}

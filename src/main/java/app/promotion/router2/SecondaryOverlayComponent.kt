/*
 * Connects a loyalty store to two routers in both directions. Store labels are mapped to
 * configurations that replace the top entry of the overlay and secondary overlay routers. Whenever
 * the overlay router's active child changes, that child's output is mapped to ViewState and fed
 * back into the store. A back callback also dispatches LoadingState. All wiring runs from
 * onDestroyComponent and is scoped to this component's lifecycle or to each child's lifecycle.
 */
package app.promotion.router2

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.promotion.mapper.mapLocalePromotionDetailsLabel
import app.promotion.mapper.mapPaymentLabel
import app.promotion.mapper.mapPromotionNodeLabel
import app.promotion.mapper.mapStateToOverlay
import app.promotion.mapper.mapStateToSecondaryOverlay
import app.promotion.node.PromotionNode
import app.state6.LoyaltyEffect
import app.state6.ViewState
import cardinput.PaymentView
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import promotion.details.locale.states

import component.lifecycle.LifecycleComponent
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import promotion.details.locale.LocalePromotionDetailsView
import rib.RibHost

class SecondaryOverlayComponent(
    buildContext: RibHost,
    private val routerOverlay: SettingsMenuRouter,
    private val routerSecondaryOverlay: SecondaryOverlayRouter,
    private val store: LoyaltyEffect,
) : BaseComponent(buildContext) {
    // Back presses go to the store; only enabled while a non-loading child is shown.
    private val overlayState =
        BackCallback {
            // An enabled back press is turned into a store input instead of popping a router.
            store.accept(ViewState.LoadingState)
        }

    private fun bindOverlayStore() =
        bindCompat(lifecycle) {
            // Labels that map to a null state are dropped by mapNotNull, so only labels carrying a
            // menu configuration replace the overlay's top entry.
            store.labels
                .mapNotNull { mapStateToOverlay(it).state as SettingsMenuRouter.MenuConfig? }
                .bindTo { config -> routerOverlay.replaceCurrent(config) }
            // This is a separate collection of the same labels, so the secondary overlay router is
            // updated independently of the overlay router.
            store.labels
                .mapNotNull { mapStateToSecondaryOverlay(it).state as SecondaryOverlayRouter.Configuration2? }
                .bindTo { config -> routerSecondaryOverlay.replaceCurrent(config) }
        }

    private fun observeChildComponents() {
        // Each new stack rebinds only the active child, and the binding uses that child's
        // lifecycle, so collection ends when the child is destroyed.
        routerOverlay.router.subscribe(lifecycle) { stack ->
            when (val component = stack.active.instance.interactor) {
                is LocalePromotionDetailsView -> bindCompat(component.lifecycle, true) {
                    // Every state the locale details view emits becomes a ViewState input to the
                    // store.
                    component.states()
                        .map { mapLocalePromotionDetailsLabel(it).state as ViewState }
                        .bindTo(store::accept)
                }

                is PromotionNode -> bindCompat(component.lifecycle, true) {
                    // Unlike the other branches, this one binds to the store itself rather than to
                    // store::accept.
                    component.connectorState.flow()
                        .map { mapPromotionNodeLabel(it).state as ViewState }
                        .bindTo(store)
                }

                is PaymentView -> bindCompat(component.lifecycle, true) {
                    // Each emitted value is cast to PaymentView.Action before it is mapped, so any
                    // other value type fails at this cast.
                    component.connectorState.flow()
                        .map { mapPaymentLabel(it as PaymentView.Action).state as ViewState }
                        .bindTo(store::accept)
                }
            }
        }
    }

    private fun observeOverlayVisibility() {
        backHandler.register(overlayState)
        // Disabled while no overlay child is shown (Detached), so back presses then go to other handlers
        // instead of sending LoadingState again.
        routerOverlay.router.subscribe(lifecycle) { stack -> overlayState.isEnabled = stack.active.instance !is PromotionListView.Route.Detached }
    }

    /**
     * All three wiring steps are started here, one after another.
     */
    override fun onDestroyComponent() {
        bindOverlayStore()
        observeChildComponents()
        observeOverlayVisibility()
    }
}

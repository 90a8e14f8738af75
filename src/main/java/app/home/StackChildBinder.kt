/*
 * Connects a StackStore and a HomeRouterComponent's child stack in both directions. Store labels
 * become HomeConfig values that are brought to the front of the router. Each time the stack
 * changes, the active child's Connectable output flows are turned into PaymentEvent values and fed
 * back into the store. Each child binding is scoped to that child's own lifecycle, so it lasts
 * only as long as the child.
 */
package app.home

import app.base.BaseComponent
import app.checkin.StackStore
import app.ui.mapping.*
import app.cache.Connectable
import app.checkin.PaymentEvent
import app.cardinput.InputComponent
import app.screen2.ScreenComponent
import app.lifecycle.store.bindCompat
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import settings2.SettingsView
import ui.language.ListListener
import feature.feedbackflow.FeedbackContract
import app.sync2.Rib
import com.arkivanov.decompose.router.stack.bringToFront
import com.arkivanov.decompose.value.subscribe
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class StackChildBinder(
    buildContext: rib.RibHost,
    private val router: HomeRouterComponent,
    private val store: StackStore,
) : BaseComponent(buildContext) {

    /**
     * Both bindings are set up from this override, the router binding first and the child bindings
     * second.
     */
    override fun onDestroyComponent() {
        bindRouterState()
        bindChildLifecycles()
    }

    private fun bindRouterState() {
        bindCompat(lifecycle) {
            // mapNotNull drops labels whose status state is null. A non-null state that is not a
            // HomeConfig makes the cast throw inside the flow.
            store.labels.mapNotNull { it.toStatus().state as HomeRouterComponent.HomeConfig? } bindTo
                router::bringToFront
        }
    }

    private fun bindChildLifecycles() {
        // The callback runs on every stack change but reads only the active child, so only the
        // child on top gains new bindings.
        router.router.subscribe(lifecycle) { stack ->
            when (val child = stack.active.instance) {
                is Checkout.Route.CatalogRoute -> {
                    // Catalog routes bind three sources: rib, catalog and promotions. Each must be
                    // Connectable, and each output must be the expected type, or the casts throw.
                    bindCompat(
                        lifecycle = child.rib.lifecycle,
                        started = true,
                    ) {
                        (child.rib as Connectable).connectorState.flow().map { (it as InputComponent.Output).toCardInputSource().state as PaymentEvent } bindTo store
                    }
                    bindCompat(
                        lifecycle = child.catalog.lifecycle,
                        started = true,
                    ) {
                        (child.catalog as Connectable).connectorState.flow().map { (it as ScreenComponent.Intent2).toScreenIntentSource().state as PaymentEvent } bindTo store
                    }
                    bindCompat(
                        lifecycle = child.promotions.lifecycle,
                        started = true,
                    ) {
                        (child.promotions as Connectable).connectorState.flow().map { (it as ListListener.TertiaryChildRecord).toListChildSource().state as PaymentEvent } bindTo store
                    }
                }
                is Checkout.Route.SecondRibRoute -> {
                    // Each route below binds only its rib, through a route-specific mapping to
                    // PaymentEvent.
                    bindCompat(
                        lifecycle = child.rib.lifecycle,
                        started = true,
                    ) {
                        (child.rib as Connectable).connectorState.flow().map { (it as Rib.DialogChildRecord).toDialogChildSource().state as PaymentEvent } bindTo store
                    }
                }
                is Checkout.Route.RibRoute -> {
                    bindCompat(
                        lifecycle = child.rib.lifecycle,
                        started = true,
                    ) {
                        (child.rib as Connectable).connectorState.flow().map { (it as SettingsView.Item).toSettingsItemSource().state as PaymentEvent } bindTo store
                    }
                }
                is Checkout.Route.ThirdRibRoute -> {
                    // Any route not matched above falls to the else branch and binds nothing to
                    // the store.
                    bindCompat(
                        lifecycle = child.rib.lifecycle,
                        started = true,
                    ) {
                        (child.rib as Connectable).connectorState.flow().map { (it as FeedbackContract.Output).toFeedbackSource().state as PaymentEvent } bindTo store
                    }
                }
                else -> Unit
            }
        }
    }
}

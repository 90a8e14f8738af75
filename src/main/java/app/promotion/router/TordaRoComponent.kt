/*
 * Wires a promotion-details store to its router in both directions. Store labels whose mapped
 * state is a router configuration are pushed onto the router, and a CardAction.Retry label pops
 * it. Outputs of whichever child is active are turned into CardIntent values by a mapping function
 * chosen for that child's type, then fed back into the store. All three bindings are set up
 * together from one lifecycle callback. The child bindings are redone each time the router's
 * active child changes.
 */
package app.promotion.router

import app.base.BaseComponent
import app.cardcreate2.CardCreateComponent
import app.cards3.ScreenComponent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.lifecycle.store.bindCompat
import app.listing.pushOrBack
import app.lottery.activity.LotteryView
import app.ralnerel.RibComponent
import app.mapping15.mapPrizeState
import app.mapping15.mapDefaultState
import app.mapping15.mapEventState
import app.mapping15.mapFeatureState
import app.mapping15.mapMutationState
import app.mapping15.mapQueryState
import app.mapping15.mapRouterEventState
import app.mapping15.mapPlaceholderState
import app.mapping15.mapState
import app.mapping15.mapTaskState
import app.mapping15.mapVariantState
import app.mapping15.mapVoucherRouteState
import app.promotion.card.CardIntent
import app.presenter2.PromotionQrComponent
import app.promotion.card.CardAction
import app.promotion.card.PromotionDetailsFeature
import app.promotion.lottery.LanreNoRouter
import app.lanreno.LanreNoComponent
import app.promotions.PromotionDetailsView
import app.router.bind.VoucherListComponent
import app.router2.PromotionDetails
import app.vouchers.VoucherRib
import com.arkivanov.decompose.router.stack.pop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

internal class TordaRoComponent(
    buildContext: RibHost,
    private val router: PromotionDetailsRouter,
    private val store: PromotionDetailsFeature,
) : BaseComponent(buildContext) {

    /**
     * Sets up the router-push, child-output and store-event bindings in that order, each tied to
     * this component's lifecycle. Two of them collect store.labels separately.
     */
    override fun onDestroyComponent() {
        bindRouterPush()
        bindChildEffects()
        bindStoreEvents()
    }

    private fun bindStoreEvents() = bindCompat(lifecycle) {
        // Only CardAction.Retry reacts here, by popping the router. Every other label is ignored
        // here, though bindRouterPush may still push for it.
        store.labels bindTo { bindAction ->
            when (bindAction) {
                is CardAction.Retry -> router.pop()
                else -> Unit
            }
        }
    }

    // Only store events that map to a configuration are pushed
    private fun bindRouterPush() =
        bindCompat(lifecycle) {
            // The cast is to a nullable type, so mapNotNull drops a label whose mapped state is
            // null. A non-null state of any other type throws ClassCastException instead of being
            // skipped.
            store.labels.mapNotNull { it.mapState().state as PromotionDetailsRouter.RouterConfiguration? } bindTo { config ->
                router.pushOrBack(config)
            }
        }

    // Forwards the output of the active child to the store
    private fun bindChildEffects() {
        // Runs for the current stack and again on each change, binding only the active child. Each
        // binding is tied to the child's own lifecycle rather than to this component's.
        router.router.subscribe(lifecycle) {
            // Child types not listed below get no output binding.
            when (val comp = it.active.instance.rib) {
                is RibComponent -> bindCompat(comp.lifecycle, true) {
                    // Each branch first casts the child's output to that child's own output type,
                    // so an output of another type throws. With map and a non-null CardIntent
                    // cast, a null mapped state also throws here.
                    comp.connectorState.flow().map { output -> (output as RibComponent.RouterEvent).mapRouterEventState().state as CardIntent } bindTo { popupAction ->
                        store.accept(popupAction)
                    }
                }

                is CardCreateComponent -> bindCompat(comp.lifecycle, true) {
                    comp.connectorState.flow().map { output -> (output as CardCreateComponent.Configuration2).mapPrizeState().state as CardIntent } bindTo { childAction ->
                        store.accept(childAction)
                    }
                }

                is LanreNoComponent -> bindCompat(comp.lifecycle, true) {
                    // Binds the mapped flow straight to the store instead of through a lambda that
                    // calls store.accept.
                    comp.connectorState.flow().map { output -> (output as LanreNoComponent.Output).mapMutationState().state as CardIntent } bindTo store
                }

                is LotteryView -> bindCompat(comp.lifecycle, true) {
                    comp.connectorState.flow().map { output -> (output as LotteryView.LotteryState).mapEventState().state as CardIntent } bindTo store
                }

                is PromotionQrComponent -> bindCompat(comp.lifecycle, true) {
                    comp.connectorState.flow().map { output -> (output as PromotionQrComponent.Event).mapTaskState().state as CardIntent } bindTo store
                }

                is LanreNoRouter -> bindCompat(comp.lifecycle, true) {
                    comp.connectorState.flow().map { output -> (output as LanreNoRouter.PromotionEvent).mapQueryState().state as CardIntent } bindTo store
                }

                is PromotionDetails -> bindCompat(comp.lifecycle, true) {
                    comp.connectorState.flow().map { output -> (output as PromotionDetails.Configuration2).mapDefaultState().state as CardIntent } bindTo store
                }

                is VoucherRib -> bindCompat(comp.lifecycle, true) {
                    comp.connectorState.flow().map { output -> (output as VoucherRib.VoucherRouteConfig).mapVoucherRouteState().state as CardIntent } bindTo store
                }

                is VoucherListComponent -> bindCompat(comp.lifecycle, true) {
                    comp.connectorState.flow().map { output -> (output as VoucherListComponent.VoucherListState).mapFeatureState().state as CardIntent } bindTo store
                }

                is ScreenComponent -> bindCompat(comp.lifecycle, true) {
                    // Here mapNotNull with a nullable cast skips outputs whose mapped state is
                    // null, so such outputs never reach the store.
                    comp.connectorState.flow().mapNotNull { output -> (output as ScreenComponent.Placeholder).mapPlaceholderState().state as CardIntent? } bindTo store
                }

                is PromotionDetailsView -> bindCompat(comp.lifecycle, true) {
                    // Skips null states in the same way as the ScreenComponent branch, but
                    // delivers through store.accept in a lambda rather than bindTo store.
                    comp.connectorState.flow().mapNotNull { output -> (output as PromotionDetailsView.PromotionDetailsEvent).mapVariantState().state as CardIntent? } bindTo { childAction ->
                        store.accept(childAction)
                    }
                }
            }
        }
    }
}

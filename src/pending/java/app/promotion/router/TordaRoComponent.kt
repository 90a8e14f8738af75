package app.promotion.router

import app.base.BaseComponent
import app.binding.actorToSource
import app.cardcreate2.CardCreateComponent
import app.cards3.ScreenComponent
import app.lifecycle.child.bindChildLifecycle
import app.lifecycle.store.bindCompat
import app.listing.pushOrBack
import app.lottery.activity.LotteryView
import app.ralnerel.RibComponent
import app.mapping15.mapCardCreateState
import app.mapping15.mapDetailsState
import app.mapping15.mapEventState
import app.mapping15.mapFeatureState
import app.mapping15.mapMutationState
import app.mapping15.mapQueryState
import app.mapping15.mapRibState
import app.mapping15.mapScreenState
import app.mapper.state.mapState
import app.mapping15.mapTaskState
import app.mapping15.mapVariantState
import app.mapping15.mapVoucherState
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

class TordaRoComponent(
    buildContext: RibHost,
    private val router: PromotionDetailsRouter,
    private val store: PromotionDetailsFeature,
) : BaseComponent(buildContext) {

    override fun onDestroyComponent() {
        bindRouterPush()
        bindChildEffects()
        bindStoreEvents()
    }

    private fun bindStoreEvents() = bindCompat(lifecycle) {
        // Only CardAction.Retry changes navigation here, by popping the top of the stack. All
        // other actions are ignored.
        bind(store.actorToSource()) { bindAction ->
            when (bindAction) {
                is CardAction.Retry -> router.pop()
                else -> Unit
            }
        }
    }

    // Only store events that map to a configuration are pushed
    private fun bindRouterPush() =
        bindCompat(lifecycle) {
            // mapNotNull drops store events whose mapped value is null, so only those reach
            // pushOrBack.
            bind(store.actorToSource().mapNotNull { mapState(it).value }) { config ->
                router.pushOrBack(config)
            }
        }

    // Forwards the output of the active child to the store
    private fun bindChildEffects() {
        router.router.bindChildLifecycle(lifecycle) {
            // Child types not listed below get no output binding.
            when (val comp = it.active.instance.rib) {
                is RibComponent -> bindCompat(comp.lifecycle, autoStartStop = true) {
                    bind(comp.output().map { output -> mapRibState(output).value }) { popupAction ->
                        store.accept(popupAction)
                    }
                }

                is CardCreateComponent -> bindCompat(comp.lifecycle, autoStartStop = true) {
                    bind(comp.output().map { output -> mapCardCreateState(output).value }) { childAction ->
                        store.accept(childAction)
                    }
                }

                is LanreNoComponent -> bindCompat(comp.lifecycle, autoStartStop = true) {
                    // The store itself is passed as the consumer, which has the same effect as
                    // calling store.accept for each mapped value.
                    bind(comp.output().map { output -> mapMutationState(output).value }, store)
                }

                is LotteryView -> bindCompat(comp.lifecycle, autoStartStop = true) {
                    bind(comp.output().map { output -> mapEventState(output).value }, store)
                }

                is PromotionQrComponent -> bindCompat(comp.lifecycle, autoStartStop = true) {
                    bind(comp.output().map { output -> mapTaskState(output).value }, store)
                }

                is LanreNoRouter -> bindCompat(comp.lifecycle, autoStartStop = true) {
                    bind(comp.output().map { output -> mapQueryState(output).value }, store)
                }

                is PromotionDetails -> bindCompat(comp.lifecycle, autoStartStop = true) {
                    bind(comp.output().map { output -> mapDetailsState(output).value }, store)
                }

                is VoucherRib -> bindCompat(comp.lifecycle, autoStartStop = true) {
                    bind(comp.output().map { output -> mapVoucherState(output).value }, store)
                }

                is VoucherListComponent -> bindCompat(comp.lifecycle, autoStartStop = true) {
                    bind(comp.output().map { output -> mapFeatureState(output).value }, store)
                }

                is ScreenComponent -> bindCompat(comp.lifecycle, autoStartStop = true) {
                    // mapNotNull is used here, so outputs that map to null are dropped instead of
                    // reaching the store.
                    bind(comp.output().mapNotNull { output -> mapScreenState(output).value }, store)
                }

                is PromotionDetailsView -> bindCompat(comp.lifecycle, autoStartStop = true) {
                    // As with ScreenComponent, outputs that map to null never reach store.accept.
                    bind(comp.output().mapNotNull { output -> mapVariantState(output).value }) { childAction ->
                        store.accept(childAction)
                    }
                }
            }
        }
    }
}

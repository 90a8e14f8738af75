package app.binding3

import app.balance.BalanceInput
import app.base.BaseComponent
import app.welvaro.WelvaRoInput
import app.telvazo.rib.TelvaZoRib
import app.cardcreate2.CardCreateComponent
import app.cards3.ScreenComponent
import app.cardsettings.DorroZaView
import app.deletecard.DeleteCardComponent
import app.di.factories2.Stores
import app.feedback.create.FeedbackNewRib
import app.feedback.detail.FeedbackDetail
import app.home.Checkout
import app.lifecycle.store.bindCompat
import app.ralnerel.RibComponent
import app.weldevan.NorviTecComponent
import app.loyalty.card.LoyaltyCard
import app.loyalty.history2.DetailsNode
import app.main2.MainStore
import app.navigation4.NewsComponent
import app.navigation5.CheckVoucherComponent
import app.otp.AboutChildComponent
import app.promotion.di.PromotionComponent
import app.promotion.router.Rib
import app.promotion.ui2.PromotionRouterScope
import app.router.BrariRaRib
import app.router.component.HistoryComponent
import app.stack6.Flow
import app.state4.StateMapper
import app.state4.StateMapper2
import app.catalog.CatalogComponent
import app.web3.WebContentComponent
import com.arkivanov.decompose.router.stack.pushOrBack
import com.arkivanov.decompose.value.observe.observe
import com.arkivanov.mvikotlin.extensions.coroutines.states
import rib.RibHost
import settings.router.SettingsComponent
import kotlinx.coroutines.flow.map

/**
 * Links MainStore and MainRouter both ways. Store states drive the router's stack, and outputs
 * from whichever child is active go back into the same store.
 */
class TordaRoComponent(
    buildContext: RibHost,
    private val router: MainRouter,
    private val store: MainStore
) : BaseComponent(buildContext) {

    // Every store state is turned into a configuration that the router pushes or goes back to.
    private fun bindStateCompat() =
        bindCompat(
            lifecycle = getLifecycle()
        ) {
            // The router receives the unwrapped .value of StateMapper.getState for each store
            // state, not the state itself. This binding is tied to this component's lifecycle, not
            // to any child's.
            store.states.map { StateMapper.getState(it).value } bindTo router::pushOrBack
        }

    // Whenever the stack changes, the outputs of the active child are bound to the store for the child's lifetime.
    private fun observeChildLifecycles() {
        // The active instance must be a PromotionDetailsOverviewIntent.ChildConfig, or the cast
        // throws inside the observer. The when has no else branch, so a child of any type not
        // listed here gets no binding and its outputs never reach the store. Branches are tested
        // top to bottom, so a child that matches several listed types is bound only by the first
        // match.
        router.getRouter().observe(getLifecycle()) { stack ->
            when (val childComponent = (stack.active.instance as PromotionDetailsOverviewIntent.ChildConfig).getComponent()) {
                is RibComponent -> {
                    // Each child binding uses the child's own lifecycle, not this component's, so
                    // it ends with that child and not with the router.
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        // getFlowFactory() returns a factory that is invoked inside the binding
                        // block. Each emitted value goes through a StateMapper2 function and is
                        // unwrapped with .value before the store gets it.
                        childComponent.getFlowFactory()().map { StateMapper2.wrapState(it).value } bindTo store
                    }
                }
                is BrariRaRib -> {
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        // Uses the same mapper as the NorviTecComponent branch, so both children
                        // send the same kind of state to the store.
                        childComponent.getFlowFactory()().map { StateMapper2.toBillingState(it).value } bindTo store
                    }
                }
                is AboutChildComponent -> {
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        childComponent.getFlowFactory()().map { StateMapper2.toFeedbackDetailState(it).value } bindTo store
                    }
                }
                is DorroZaView -> {
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        // Uses the same mapper as the NewsComponent branch.
                        childComponent.getFlowFactory()().map { StateMapper2.toRegistrationOtpState(it).value } bindTo store
                    }
                }
                is CardCreateComponent -> {
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        childComponent.getFlowFactory()().map { StateMapper2.toUserProfileState(it).value } bindTo store
                    }
                }
                is CatalogComponent -> {
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        // Uses the same mapper as the LoyaltyCard branch.
                        childComponent.getFlowFactory()().map { StateMapper2.toNotificationState(it).value } bindTo store
                    }
                }
                is PromotionComponent -> {
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        childComponent.getFlowFactory()().map { StateMapper2.toDataLoadState(it).value } bindTo store
                    }
                }
                is CheckVoucherComponent -> {
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        childComponent.getFlowFactory()().map { StateMapper2.toBannerState(it).value } bindTo store
                    }
                }
                is FeedbackDetail -> {
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        childComponent.getFlowFactory()().map { StateMapper2.toPhoneLastFourState(it).value } bindTo store
                    }
                }
                is FeedbackNewRib -> {
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        childComponent.getFlowFactory()().map { StateMapper2.toPurchasePinState(it).value } bindTo store
                    }
                }
                is Checkout -> {
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        childComponent.getFlowFactory()().map { StateMapper2.toSignInState(it).value } bindTo store
                    }
                }
                is DetailsNode -> {
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        childComponent.getFlowFactory()().map { StateMapper2.toCheckVoucherState(it).value } bindTo store
                    }
                }
                is TelvaZoRib -> {
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        childComponent.getFlowFactory()().map { StateMapper2.toBonusOffersState(it).value } bindTo store
                    }
                }
                is NorviTecComponent -> {
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        // Uses the same mapper as the BrariRaRib branch. Changing
                        // toBillingState affects both children.
                        childComponent.getFlowFactory()().map { StateMapper2.toBillingState(it).value } bindTo store
                    }
                }
                is LoyaltyCard -> {
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        // Uses the same mapper as the CatalogComponent branch. Changing
                        // toNotificationState affects both children.
                        childComponent.getFlowFactory()().map { StateMapper2.toNotificationState(it).value } bindTo store
                    }
                }
                is WebContentComponent -> {
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        childComponent.getFlowFactory()().map { StateMapper2.toBalanceState(it).value } bindTo store
                    }
                }
                is NewsComponent -> {
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        // Uses the same mapper as the DorroZaView branch. Changing
                        // toRegistrationOtpState affects both children.
                        childComponent.getFlowFactory()().map { StateMapper2.toRegistrationOtpState(it).value } bindTo store
                    }
                }
                is PromotionRouterScope -> {
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        // This branch and every branch after it use wrapState, as the RibComponent
                        // branch does. These children differ only in type, so a change to
                        // wrapState reaches all of them at once.
                        childComponent.getFlowFactory()().map { StateMapper2.wrapState(it).value } bindTo store
                    }
                }
                is Rib -> {
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        childComponent.getFlowFactory()().map { StateMapper2.wrapState(it).value } bindTo store
                    }
                }
                is ScreenComponent -> {
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        childComponent.getFlowFactory()().map { StateMapper2.wrapState(it).value } bindTo store
                    }
                }
                is SettingsComponent -> {
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        childComponent.getFlowFactory()().map { StateMapper2.wrapState(it).value } bindTo store
                    }
                }
                is Flow -> {
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        childComponent.getFlowFactory()().map { StateMapper2.wrapState(it).value } bindTo store
                    }
                }
                is Stores -> {
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        childComponent.getFlowFactory()().map { StateMapper2.wrapState(it).value } bindTo store
                    }
                }
                is HistoryComponent -> {
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        childComponent.getFlowFactory()().map { StateMapper2.wrapState(it).value } bindTo store
                    }
                }
                is DeleteCardComponent -> {
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        childComponent.getFlowFactory()().map { StateMapper2.wrapState(it).value } bindTo store
                    }
                }
                is WelvaRoInput -> {
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        childComponent.getFlowFactory()().map { StateMapper2.wrapState(it).value } bindTo store
                    }
                }
                is BalanceInput -> {
                    bindCompat(
                        lifecycle = childComponent.getLifecycle(),
                        untilDestroy = true
                    ) {
                        childComponent.getFlowFactory()().map { StateMapper2.wrapState(it).value } bindTo store
                    }
                }
            }
        }
    }

    override fun onDestroyComponent() {
        bindStateCompat()
        observeChildLifecycles()
    }
}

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
import app.state4.StateMapper
import app.state4.StateMapper2
import app.catalog.CatalogComponent
import app.web3.WebContentComponent
import app.listing.pushOrBack
import com.arkivanov.decompose.value.observe.observe
import com.arkivanov.mvikotlin.extensions.coroutines.states
import rib.RibHost
import settings.router.SettingsComponent
import kotlinx.coroutines.flow.map
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder as BindCompatScope
import app.mapping.toHelpState
import app.mapping.toInvoiceState
import app.mapping.toLoginState
import app.mapping.toNotificationState
import app.mapping.toPaymentState
import app.mapping.toPromotionState
import app.mapping.toReviewState
import app.mapping.toTrackingState
import component.lifecycle.LifecycleComponent
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Links MainStore and MainRouter both ways. Store states drive the router's stack, and outputs
 * from whichever child is active go back into the same store.
 */
internal class TordaRoComponent(
    buildContext: RibHost,
    private val router: MainRouter,
    internal val store: MainStore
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
                is app.stack6.Flow -> {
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

    /*
     * Each binder casts its component to one concrete type, maps that component's flow into a state
     * type and binds it to this router's store. One binder exists per source/state pair.
     */

    // Adapts Checkout.Event flow to PromotionState flow
    internal class FlowBinderD(
        private val component: LifecycleComponent,
        private val router: TordaRoComponent
    ) : Lambda<Unit>(1), (BindCompatScope) -> Unit {
        /**
         * Each call takes a fresh flow from flowProvider and wraps it in a new adapter, so binding
         * twice makes two independent collections into the store.
         */
        fun bindFlow(bindCompat: BindCompatScope) {
            // If the component is not a Checkout, this throws ClassCastException before anything
            // is bound.
            val rawFlow = (component as Checkout).flowProvider()
            with(bindCompat) { FlowCollectorAdapterD(rawFlow) bindTo router.store }
        }

        /**
         * The Lambda arity of 1 matches this single BindCompatScope parameter. Calling the binder
         * as a function only delegates to bindFlow.
         */
        override fun invoke(bindCompat: BindCompatScope) {
            bindFlow(bindCompat)
        }

        /**
         * This adapter is cold. Nothing is mapped until the store collects, and each collect
         * starts a new collection of the upstream flow.
         */
        class FlowCollectorAdapterD(
            private val flow: Flow<Any?>
        ) : Flow<PromotionState> {
            @Suppress("UNCHECKED_CAST")
            override suspend fun collect(collector: FlowCollector<PromotionState>) {
                // Mapping is one-to-one and keeps upstream order. Nothing is dropped, merged or
                // buffered here.
                flow.collect(FlowEmitterD(collector))
            }

            class FlowEmitterD(
                private val collector: FlowCollector<PromotionState>
            ) : FlowCollector<Any?> {
                /**
                 * Upstream waits until the downstream emit returns, so a slow store slows the
                 * source.
                 */
                override suspend fun emit(value: Any?) {
                    // A value of any other type, or null, fails this cast. The exception goes up
                    // through the upstream collect and ends the collection.
                    val event = value as Checkout.Event
                    // The mapping returns a builder, and build runs once per event, so every
                    // emission yields a separate state object.
                    val state = event.toPromotionState().build()
                    collector.emit(state)
                }
            }
        }
    }

    // Adapts DetailsNode.Configuration2 flow to InvoiceState flow
    internal class FlowBinderE(
        private val component: LifecycleComponent,
        private val router: TordaRoComponent
    ) : Lambda<Unit>(1), (BindCompatScope) -> Unit {
        fun bindFlow(bindCompat: BindCompatScope) {
            // Same contract as FlowBinderD. A component that is not a DetailsNode throws
            // ClassCastException here.
            val rawFlow = (component as DetailsNode).flowProvider()
            with(bindCompat) { FlowCollectorAdapterE(rawFlow) bindTo router.store }
        }

        override fun invoke(bindCompat: BindCompatScope) {
            bindFlow(bindCompat)
        }

        class FlowCollectorAdapterE(
            private val flow: Flow<Any?>
        ) : Flow<InvoiceState> {
            @Suppress("UNCHECKED_CAST")
            override suspend fun collect(collector: FlowCollector<InvoiceState>) {
                flow.collect(FlowEmitterE(collector))
            }

            class FlowEmitterE(
                private val collector: FlowCollector<InvoiceState>
            ) : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    // Every emitted value must be a DetailsNode.Configuration2. Anything else,
                    // including null, ends the collection with an exception.
                    val config = value as DetailsNode.Configuration2
                    val state = config.toInvoiceState().build()
                    collector.emit(state)
                }
            }
        }
    }

    // Adapts TelvaZoRib.Configuration flow to NotificationState flow
    internal class FlowBinderF(
        private val component: LifecycleComponent,
        private val router: TordaRoComponent
    ) : Lambda<Unit>(1), (BindCompatScope) -> Unit {
        fun bindFlow(bindCompat: BindCompatScope) {
            // A component that is not a TelvaZoRib throws ClassCastException here.
            val rawFlow = (component as TelvaZoRib).flowProvider()
            with(bindCompat) { FlowCollectorAdapterF(rawFlow) bindTo router.store }
        }

        override fun invoke(bindCompat: BindCompatScope) {
            bindFlow(bindCompat)
        }

        class FlowCollectorAdapterF(
            private val flow: Flow<Any?>
        ) : Flow<NotificationState> {
            @Suppress("UNCHECKED_CAST")
            override suspend fun collect(collector: FlowCollector<NotificationState>) {
                flow.collect(FlowEmitterF(collector))
            }

            class FlowEmitterF(
                private val collector: FlowCollector<NotificationState>
            ) : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    // Values must be TelvaZoRib.Configuration. A mismatch ends the collection.
                    val config = value as TelvaZoRib.Configuration
                    val state = config.toNotificationState().build()
                    collector.emit(state)
                }
            }
        }
    }

    // Adapts NorviTecComponent.ChildConfig flow to PaymentState flow
    internal class FlowBinderG(
        private val component: LifecycleComponent,
        private val router: TordaRoComponent
    ) : Lambda<Unit>(1), (BindCompatScope) -> Unit {
        fun bindFlow(bindCompat: BindCompatScope) {
            // A component that is not a NorviTecComponent throws ClassCastException here.
            val rawFlow = (component as NorviTecComponent).flowProvider()
            with(bindCompat) { FlowCollectorAdapterG(rawFlow) bindTo router.store }
        }

        override fun invoke(bindCompat: BindCompatScope) {
            bindFlow(bindCompat)
        }

        class FlowCollectorAdapterG(
            private val flow: Flow<Any?>
        ) : Flow<PaymentState> {
            @Suppress("UNCHECKED_CAST")
            override suspend fun collect(collector: FlowCollector<PaymentState>) {
                flow.collect(FlowEmitterG(collector))
            }

            class FlowEmitterG(
                private val collector: FlowCollector<PaymentState>
            ) : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    // Values must be NorviTecComponent.ChildConfig. A mismatch ends the
                    // collection.
                    val config = value as NorviTecComponent.ChildConfig
                    val state = config.toPaymentState().build()
                    collector.emit(state)
                }
            }
        }
    }

    // Adapts LoyaltyCard.Child flow to LoginState flow
    internal class FlowBinderH(
        private val component: LifecycleComponent,
        private val router: TordaRoComponent
    ) : Lambda<Unit>(1), (BindCompatScope) -> Unit {
        fun bindFlow(bindCompat: BindCompatScope) {
            // A component that is not a LoyaltyCard throws ClassCastException here.
            val rawFlow = (component as LoyaltyCard).flowProvider()
            with(bindCompat) { FlowCollectorAdapterH(rawFlow) bindTo router.store }
        }

        override fun invoke(bindCompat: BindCompatScope) {
            bindFlow(bindCompat)
        }

        class FlowCollectorAdapterH(
            private val flow: Flow<Any?>
        ) : Flow<LoginState> {
            @Suppress("UNCHECKED_CAST")
            override suspend fun collect(collector: FlowCollector<LoginState>) {
                flow.collect(FlowEmitterH(collector))
            }

            class FlowEmitterH(
                private val collector: FlowCollector<LoginState>
            ) : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    // Values must be LoyaltyCard.Child. A mismatch ends the collection.
                    val child = value as LoyaltyCard.Child
                    val state = child.toLoginState().build()
                    collector.emit(state)
                }
            }
        }
    }

    // Adapts WebContentComponent.Host flow to ReviewState flow
    internal class FlowBinderI(
        private val component: LifecycleComponent,
        private val router: TordaRoComponent
    ) : Lambda<Unit>(1), (BindCompatScope) -> Unit {
        fun bindFlow(bindCompat: BindCompatScope) {
            // A component that is not a WebContentComponent throws ClassCastException here.
            val rawFlow = (component as WebContentComponent).flowProvider()
            with(bindCompat) { FlowCollectorAdapterI(rawFlow) bindTo router.store }
        }

        override fun invoke(bindCompat: BindCompatScope) {
            bindFlow(bindCompat)
        }

        class FlowCollectorAdapterI(
            private val flow: Flow<Any?>
        ) : Flow<ReviewState> {
            @Suppress("UNCHECKED_CAST")
            override suspend fun collect(collector: FlowCollector<ReviewState>) {
                flow.collect(FlowEmitterI(collector))
            }

            class FlowEmitterI(
                private val collector: FlowCollector<ReviewState>
            ) : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    // Values must be WebContentComponent.Host. A mismatch ends the collection.
                    val host = value as WebContentComponent.Host
                    val state = host.toReviewState().build()
                    collector.emit(state)
                }
            }
        }
    }

    // Adapts NewsComponent.ChildConfig flow to TrackingState flow
    internal class FlowBinderJ(
        private val component: LifecycleComponent,
        private val router: TordaRoComponent
    ) : Lambda<Unit>(1), (BindCompatScope) -> Unit {
        fun bindFlow(bindCompat: BindCompatScope) {
            // A component that is not a NewsComponent throws ClassCastException here.
            val rawFlow = (component as NewsComponent).flowProvider()
            with(bindCompat) { FlowCollectorAdapterJ(rawFlow) bindTo router.store }
        }

        override fun invoke(bindCompat: BindCompatScope) {
            bindFlow(bindCompat)
        }

        class FlowCollectorAdapterJ(
            private val flow: Flow<Any?>
        ) : Flow<TrackingState> {
            @Suppress("UNCHECKED_CAST")
            override suspend fun collect(collector: FlowCollector<TrackingState>) {
                flow.collect(FlowEmitterJ(collector))
            }

            class FlowEmitterJ(
                private val collector: FlowCollector<TrackingState>
            ) : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    // Values must be NewsComponent.ChildConfig. A mismatch ends the collection.
                    val child = value as NewsComponent.ChildConfig
                    val state = child.toTrackingState().build()
                    collector.emit(state)
                }
            }
        }
    }

    // Adapts PromotionRouterScope.ListMarker flow to HelpState flow
    class FlowBinderK {
        /**
         * Same cold, one-to-one mapping as the other adapters, from
         * PromotionRouterScope.ListMarker values to HelpState.
         */
        class FlowCollectorAdapterK(
            private val flow: Flow<Any?>
        ) : Flow<HelpState> {
            @Suppress("UNCHECKED_CAST")
            override suspend fun collect(collector: FlowCollector<HelpState>) {
                flow.collect(FlowEmitterK(collector))
            }

            class FlowEmitterK(
                private val collector: FlowCollector<HelpState>
            ) : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    // Any value that is not a ListMarker, including null, ends the collection with
                    // an exception.
                    val marker = value as PromotionRouterScope.ListMarker
                    val state = marker.toHelpState().build()
                    collector.emit(state)
                }
            }
        }
    }
}

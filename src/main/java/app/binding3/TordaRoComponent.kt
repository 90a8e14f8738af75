/*
 * Connects a parent component's store to its child stack in both directions: store labels become
 * router configurations that are pushed or returned to, and the active child's connector output
 * becomes store actions. bindStateCompat maps each label through wrapState and hands it to
 * pushOrBack. observeChildLifecycles subscribes to the router's stack, and by the active child's
 * type it binds that child's connectorState flow to the store under the child's lifecycle. Most
 * child types are mapped inline in a trailing lambda, while seven use a FlowBinder object whose
 * adapter flow casts each value and emits one mapped Action for it. Both bindings are registered
 * only from onDestroyComponent.
 */
package app.binding3

import app.router.binding.ListChildComponent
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
import app.loyalty.card.LoyaltyCardComponent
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
import app.main2.Action
import app.state4.*
import app.catalog.CatalogComponent
import app.web3.WebContentComponent
import app.listing.pushOrBack
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import rib.RibHost
import settings.router.SettingsComponent
import kotlinx.coroutines.flow.map
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import app.state4.toHelpState
import app.state4.toInvoiceState
import app.state4.toLoginState
import app.state4.toNotificationState
import app.state4.toPaymentState
import app.state4.toPromotionState
import app.state4.toReviewState
import app.state4.toTrackingState
import component.lifecycle.LifecycleComponent
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * router is the MainRouter whose router value is the observed child stack. store is the MainStore
 * that gives out labels and receives child actions. The nested binders reach store through their
 * own reference to this component.
 */
internal class TordaRoComponent(
    buildContext: RibHost,
    private val router: MainRouter,
    internal val store: MainStore
) : BaseComponent(buildContext) {

    // Every store label is turned into a configuration that the router pushes or goes back to.
    private fun bindStateCompat() =
        bindCompat(lifecycle) {
            // The router receives the configuration that wrapState picks for each store label.
            // This binding is tied to this component's lifecycle, not to any child's.
            store.labels.map { it.wrapState().state as MainRouter.RouterConfiguration } bindTo router::pushOrBack
        }

    // Whenever the stack changes, the outputs of the active child are bound to the store for the child's lifetime.
    private fun observeChildLifecycles() {
        // The when has no else branch, so a child of any type not listed here gets no binding and
        // its outputs never reach the store. Branches are tested top to bottom, so a child that
        // matches several listed types is bound only by the first match.
        router.router.subscribe(lifecycle) { stack ->
            when (val childComponent = stack.active.instance.router) {
                is RibComponent -> {
                    // Every inline branch has this shape: the child's lifecycle owns the binding,
                    // started = true is passed as given, and inside the block bindTo store
                    // delivers each mapped Action to the store. The block's receiver is a
                    // BindingsBuilder, which is why bindTo resolves without a qualifier. Two casts
                    // can fail inside the collection: a value of a type other than the one named,
                    // or a mapped state that is not an Action, throws ClassCastException.
                    bindCompat(
                        childComponent.lifecycle,
                        started = true
                    ) {
                        // Each value the child's connector emits goes through its StateMapper2
                        // function, whose state the store gets.
                        childComponent.connectorState.flow().map { (it as RibComponent.RouterEvent).toFavoriteState().state as Action } bindTo store
                    }
                }
                is BrariRaRib -> {
                    bindCompat(
                        childComponent.lifecycle,
                        started = true
                    ) {
                        // Example: a BrariRaEvent e reaches the store as e.toShippingState().state
                        // cast to Action. The inline branches differ only in the type they cast to
                        // and the to…State mapper they apply.
                        childComponent.connectorState.flow().map { (it as BrariRaRib.BrariRaEvent).toShippingState().state as Action } bindTo store
                    }
                }
                is AboutChildComponent -> {
                    bindCompat(
                        childComponent.lifecycle,
                        started = true
                    ) {
                        childComponent.connectorState.flow().map { (it as AboutChildComponent.InputState).toHomeState().state as Action } bindTo store
                    }
                }
                is DorroZaView -> {
                    bindCompat(
                        childComponent.lifecycle,
                        started = true
                    ) {
                        childComponent.connectorState.flow().map { (it as DorroZaView.DorroZaConfig).toWishlistState().state as Action } bindTo store
                    }
                }
                is CardCreateComponent -> {
                    bindCompat(
                        childComponent.lifecycle,
                        started = true
                    ) {
                        childComponent.connectorState.flow().map { (it as CardCreateComponent.Configuration2).toRatingState().state as Action } bindTo store
                    }
                }
                is CatalogComponent -> {
                    bindCompat(
                        childComponent.lifecycle,
                        started = true
                    ) {
                        childComponent.connectorState.flow().map { (it as CatalogComponent.Placeholder).toSettingsState().state as Action } bindTo store
                    }
                }
                is PromotionComponent -> {
                    bindCompat(
                        childComponent.lifecycle,
                        started = true
                    ) {
                        // The cast here is to PromotionComponent.NoOpComponent.
                        // PromotionRouterScope children are handled by a separate branch further
                        // down, which goes through FlowBinderK instead of map.
                        childComponent.connectorState.flow().map { (it as PromotionComponent.NoOpComponent).toRegisterState().state as Action } bindTo store
                    }
                }
                is CheckVoucherComponent -> {
                    bindCompat(
                        childComponent.lifecycle,
                        started = true
                    ) {
                        childComponent.connectorState.flow().map { (it as CheckVoucherComponent.CheckVoucherDependency).toBillingState().state as Action } bindTo store
                    }
                }
                is FeedbackDetail -> {
                    bindCompat(
                        childComponent.lifecycle,
                        started = true
                    ) {
                        childComponent.connectorState.flow().map { (it as FeedbackDetail.DetailEvent).toAccountState().state as Action } bindTo store
                    }
                }
                is FeedbackNewRib -> {
                    bindCompat(
                        childComponent.lifecycle,
                        started = true
                    ) {
                        childComponent.connectorState.flow().map { (it as FeedbackNewRib.FeedbackNewOutput).toSearchState().state as Action } bindTo store
                    }
                }
                is Checkout -> {
                    // Here the block is a FlowBinderD object, passed where the other branches use
                    // a trailing lambda. this is the TordaRoComponent itself, because the
                    // subscribe callback has no receiver of its own. The binder later reads that
                    // component's store. The binder's own cast to Checkout cannot fail, because
                    // this branch only runs for a Checkout.
                    bindCompat(childComponent.lifecycle, started = true, FlowBinderD(childComponent, this))
                }
                is DetailsNode -> {
                    // FlowBinderE to FlowBinderJ follow the same pattern. Each binder casts the
                    // component again to the type of the branch that creates it, so branch and
                    // binder must stay paired. Handing a binder to a branch of another type throws
                    // ClassCastException when the binding starts.
                    bindCompat(childComponent.lifecycle, started = true, FlowBinderE(childComponent, this))
                }
                is TelvaZoRib -> {
                    bindCompat(childComponent.lifecycle, started = true, FlowBinderF(childComponent, this))
                }
                is NorviTecComponent -> {
                    bindCompat(childComponent.lifecycle, started = true, FlowBinderG(childComponent, this))
                }
                is LoyaltyCardComponent -> {
                    bindCompat(childComponent.lifecycle, started = true, FlowBinderH(childComponent, this))
                }
                is WebContentComponent -> {
                    bindCompat(childComponent.lifecycle, started = true, FlowBinderI(childComponent, this))
                }
                is NewsComponent -> {
                    bindCompat(childComponent.lifecycle, started = true, FlowBinderJ(childComponent, this))
                }
                is PromotionRouterScope -> {
                    bindCompat(
                        childComponent.lifecycle,
                        started = true
                    ) {
                        // This branch uses a trailing lambda, but wraps the flow in FlowBinderK's
                        // adapter instead of calling map. FlowBinderK has no binder body or
                        // invoke, so it cannot be passed as the block the way FlowBinderD to
                        // FlowBinderJ are.
                        FlowBinderK.FlowCollectorAdapterK(childComponent.connectorState.flow()) bindTo store
                    }
                }
                is Rib -> {
                    bindCompat(
                        childComponent.lifecycle,
                        started = true
                    ) {
                        // Rib is app.promotion.router.Rib, imported by that short name. Its Mode
                        // values go through toCouponState.
                        childComponent.connectorState.flow().map { (it as Rib.Mode).toCouponState().state as Action } bindTo store
                    }
                }
                is ScreenComponent -> {
                    bindCompat(
                        childComponent.lifecycle,
                        started = true
                    ) {
                        childComponent.connectorState.flow().map { (it as ScreenComponent.Placeholder).toSupportState().state as Action } bindTo store
                    }
                }
                is SettingsComponent -> {
                    bindCompat(
                        childComponent.lifecycle,
                        started = true
                    ) {
                        childComponent.connectorState.flow().map { (it as SettingsComponent.NoConfigurationAlt).toAuthState().state as Action } bindTo store
                    }
                }
                is app.stack6.Flow -> {
                    // app.stack6.Flow is written in full because the bare name Flow refers to
                    // kotlinx.coroutines.flow.Flow, which is imported in this file.
                    bindCompat(
                        childComponent.lifecycle,
                        started = true
                    ) {
                        childComponent.connectorState.flow().map { (it as app.stack6.Flow.Configuration2).toReturnState().state as Action } bindTo store
                    }
                }
                is Stores -> {
                    bindCompat(
                        childComponent.lifecycle,
                        started = true
                    ) {
                        // Stores is app.di.factories2.Stores, tested here as a child type. Its
                        // Event values go through toAddressState.
                        childComponent.connectorState.flow().map { (it as Stores.Event).toAddressState().state as Action } bindTo store
                    }
                }
                is HistoryComponent -> {
                    bindCompat(
                        childComponent.lifecycle,
                        started = true
                    ) {
                        childComponent.connectorState.flow().map { (it as HistoryComponent.Configuration).toHistoryState().state as Action } bindTo store
                    }
                }
                is DeleteCardComponent -> {
                    bindCompat(
                        childComponent.lifecycle,
                        started = true
                    ) {
                        childComponent.connectorState.flow().map { (it as DeleteCardComponent.Config).toProfileState().state as Action } bindTo store
                    }
                }
                is WelvaRoInput -> {
                    bindCompat(
                        childComponent.lifecycle,
                        started = true
                    ) {
                        childComponent.connectorState.flow().map { (it as WelvaRoInput.ChildConfiguration).toOrderState().state as Action } bindTo store
                    }
                }
                is ListChildComponent -> {
                    bindCompat(
                        childComponent.lifecycle,
                        started = true
                    ) {
                        // ListChildComponent is the last branch. The when is used as a statement,
                        // so it compiles without an else, and its value is discarded.
                        childComponent.connectorState.flow().map { (it as ListChildComponent.State).toCheckoutState().state as Action } bindTo store
                    }
                }
            }
        }
    }

    /**
     * Both bindings are registered when this override runs, not at construction. The
     * label-to-router binding comes first, then the stack subscription, and each is scoped to this
     * component's lifecycle.
     */
    override fun onDestroyComponent() {
        bindStateCompat()
        observeChildLifecycles()
    }


    // Adapts Checkout.Event flow to Action flow
    internal class FlowBinderD(
        private val component: LifecycleComponent,
        private val router: TordaRoComponent
    ) : Lambda<Unit>(1), (BindingsBuilder) -> Unit {
        /**
         * Resolves the concrete Checkout, takes its connectorState flow and binds the adapter to
         * the outer component's store. The field named router holds the owning TordaRoComponent,
         * not a MainRouter.
         */
        fun bindFlow(bindCompat: BindingsBuilder) {
            val rawFlow = (component as Checkout).connectorState.flow()
            // with(bindCompat) makes the BindingsBuilder the receiver so that the bindTo member
            // resolves. Without it, bindTo has nothing in scope to resolve against.
            with(bindCompat) { FlowCollectorAdapterD(rawFlow) bindTo router.store }
        }

        /**
         * The Lambda arity of 1 matches this single BindingsBuilder parameter. Calling the binder
         * as a function only delegates to bindFlow.
         */
        override fun invoke(bindCompat: BindingsBuilder) {
            bindFlow(bindCompat)
        }

        /**
         * Wraps the raw Flow<Any?> as a cold Flow<Action>. Nothing runs until collect is called,
         * each collect starts a fresh collection of the upstream flow, and no state is kept
         * between collections.
         */
        class FlowCollectorAdapterD(
            private val flow: Flow<Any?>
        ) : Flow<Action> {
            @Suppress("UNCHECKED_CAST")
            override suspend fun collect(collector: FlowCollector<Action>) {
                // The emitter forwards every upstream value downstream in order, one Action per
                // value, with no buffering. Upstream emission suspends until the downstream
                // collector has handled the Action.
                flow.collect(FlowEmitterD(collector))
            }

            class FlowEmitterD(
                private val collector: FlowCollector<Action>
            ) : FlowCollector<Any?> {
                /**
                 * Worked case: an upstream Checkout.Event e becomes e.toPromotionState().state,
                 * which is cast to Action and emitted. A null value or any other type fails the
                 * first cast, and a mapped state that is not an Action fails the second. Either
                 * exception ends the whole collection instead of skipping the value.
                 */
                override suspend fun emit(value: Any?) {
                    val event = value as Checkout.Event
                    val state = event.toPromotionState().state as Action
                    collector.emit(state)
                }
            }
        }
    }

    // Adapts DetailsNode.Configuration2 flow to Action flow
    internal class FlowBinderE(
        private val component: LifecycleComponent,
        private val router: TordaRoComponent
    ) : Lambda<Unit>(1), (BindingsBuilder) -> Unit {
        /**
         * Same path as FlowBinderD, for DetailsNode. The cast here must match the DetailsNode
         * branch in observeChildLifecycles.
         */
        fun bindFlow(bindCompat: BindingsBuilder) {
            val rawFlow = (component as DetailsNode).connectorState.flow()
            with(bindCompat) { FlowCollectorAdapterE(rawFlow) bindTo router.store }
        }

        override fun invoke(bindCompat: BindingsBuilder) {
            bindFlow(bindCompat)
        }

        /**
         * Same cold, one-to-one wrapper as FlowCollectorAdapterD, holding only the upstream flow.
         */
        class FlowCollectorAdapterE(
            private val flow: Flow<Any?>
        ) : Flow<Action> {
            @Suppress("UNCHECKED_CAST")
            override suspend fun collect(collector: FlowCollector<Action>) {
                flow.collect(FlowEmitterE(collector))
            }

            class FlowEmitterE(
                private val collector: FlowCollector<Action>
            ) : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    // Each DetailsNode.Configuration2 c is emitted as c.toInvoiceState().state. A
                    // null value or a value of another type throws and ends the collection.
                    val config = value as DetailsNode.Configuration2
                    val state = config.toInvoiceState().state as Action
                    collector.emit(state)
                }
            }
        }
    }

    // Adapts TelvaZoRib.Configuration flow to Action flow
    internal class FlowBinderF(
        private val component: LifecycleComponent,
        private val router: TordaRoComponent
    ) : Lambda<Unit>(1), (BindingsBuilder) -> Unit {
        fun bindFlow(bindCompat: BindingsBuilder) {
            // A component that is not a TelvaZoRib throws ClassCastException here.
            val rawFlow = (component as TelvaZoRib).connectorState.flow()
            with(bindCompat) { FlowCollectorAdapterF(rawFlow) bindTo router.store }
        }

        override fun invoke(bindCompat: BindingsBuilder) {
            bindFlow(bindCompat)
        }

        class FlowCollectorAdapterF(
            private val flow: Flow<Any?>
        ) : Flow<Action> {
            @Suppress("UNCHECKED_CAST")
            override suspend fun collect(collector: FlowCollector<Action>) {
                flow.collect(FlowEmitterF(collector))
            }

            class FlowEmitterF(
                private val collector: FlowCollector<Action>
            ) : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    // Values must be TelvaZoRib.Configuration. A mismatch ends the collection.
                    val config = value as TelvaZoRib.TelvaZoEvent
                    // A TelvaZoRib.TelvaZoEvent t is emitted as t.toNotificationState().state. The
                    // cast above is to TelvaZoEvent, so that is the type the upstream flow has to
                    // carry.
                    val state = config.toNotificationState().state as Action
                    collector.emit(state)
                }
            }
        }
    }

    // Adapts NorviTecComponent.ChildConfig flow to Action flow
    internal class FlowBinderG(
        private val component: LifecycleComponent,
        private val router: TordaRoComponent
    ) : Lambda<Unit>(1), (BindingsBuilder) -> Unit {
        fun bindFlow(bindCompat: BindingsBuilder) {
            // A component that is not a NorviTecComponent throws ClassCastException here.
            val rawFlow = (component as NorviTecComponent).connectorState.flow()
            with(bindCompat) { FlowCollectorAdapterG(rawFlow) bindTo router.store }
        }

        override fun invoke(bindCompat: BindingsBuilder) {
            bindFlow(bindCompat)
        }

        class FlowCollectorAdapterG(
            private val flow: Flow<Any?>
        ) : Flow<Action> {
            @Suppress("UNCHECKED_CAST")
            override suspend fun collect(collector: FlowCollector<Action>) {
                flow.collect(FlowEmitterG(collector))
            }

            class FlowEmitterG(
                private val collector: FlowCollector<Action>
            ) : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    // Values must be NorviTecComponent.ChildConfig. A mismatch ends the
                    // collection.
                    val config = value as NorviTecComponent.ChildConfig
                    // A ChildConfig c is emitted as c.toPaymentState().state cast to Action. If
                    // the mapped state is not an Action, the collection ends as well.
                    val state = config.toPaymentState().state as Action
                    collector.emit(state)
                }
            }
        }
    }

    // Adapts LoyaltyCard.Child flow to Action flow
    internal class FlowBinderH(
        private val component: LifecycleComponent,
        private val router: TordaRoComponent
    ) : Lambda<Unit>(1), (BindingsBuilder) -> Unit {
        /**
         * Binds a LoyaltyCardComponent's connector flow to the outer store. This binder is only
         * built in the LoyaltyCardComponent branch, so the cast there succeeds.
         */
        fun bindFlow(bindCompat: BindingsBuilder) {
            val rawFlow = (component as LoyaltyCardComponent).connectorState.flow()
            with(bindCompat) { FlowCollectorAdapterH(rawFlow) bindTo router.store }
        }

        override fun invoke(bindCompat: BindingsBuilder) {
            bindFlow(bindCompat)
        }

        class FlowCollectorAdapterH(
            private val flow: Flow<Any?>
        ) : Flow<Action> {
            @Suppress("UNCHECKED_CAST")
            override suspend fun collect(collector: FlowCollector<Action>) {
                flow.collect(FlowEmitterH(collector))
            }

            class FlowEmitterH(
                private val collector: FlowCollector<Action>
            ) : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    // Values must be LoyaltyCardComponent.Child, and a mismatch ends the
                    // collection. A Child c is emitted as c.toLoginState().state.
                    val child = value as LoyaltyCardComponent.Child
                    val state = child.toLoginState().state as Action
                    collector.emit(state)
                }
            }
        }
    }

    // Adapts WebContentComponent.Host flow to Action flow
    internal class FlowBinderI(
        private val component: LifecycleComponent,
        private val router: TordaRoComponent
    ) : Lambda<Unit>(1), (BindingsBuilder) -> Unit {
        /**
         * Binds a WebContentComponent's connector flow to the outer store, through the same
         * with(bindCompat) scoping as the other binders.
         */
        fun bindFlow(bindCompat: BindingsBuilder) {
            val rawFlow = (component as WebContentComponent).connectorState.flow()
            with(bindCompat) { FlowCollectorAdapterI(rawFlow) bindTo router.store }
        }

        override fun invoke(bindCompat: BindingsBuilder) {
            bindFlow(bindCompat)
        }

        class FlowCollectorAdapterI(
            private val flow: Flow<Any?>
        ) : Flow<Action> {
            @Suppress("UNCHECKED_CAST")
            override suspend fun collect(collector: FlowCollector<Action>) {
                flow.collect(FlowEmitterI(collector))
            }

            class FlowEmitterI(
                private val collector: FlowCollector<Action>
            ) : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    // A Host h is emitted as h.toReviewState().state cast to Action. A value of
                    // any other type throws ClassCastException here and ends the collection.
                    val host = value as WebContentComponent.Host
                    val state = host.toReviewState().state as Action
                    collector.emit(state)
                }
            }
        }
    }

    // Adapts NewsComponent.ChildConfig flow to Action flow
    internal class FlowBinderJ(
        private val component: LifecycleComponent,
        private val router: TordaRoComponent
    ) : Lambda<Unit>(1), (BindingsBuilder) -> Unit {
        fun bindFlow(bindCompat: BindingsBuilder) {
            // The NewsComponent cast mirrors the NewsComponent branch that creates this binder.
            // Reusing the binder for another child type fails at this line.
            val rawFlow = (component as NewsComponent).connectorState.flow()
            with(bindCompat) { FlowCollectorAdapterJ(rawFlow) bindTo router.store }
        }

        override fun invoke(bindCompat: BindingsBuilder) {
            bindFlow(bindCompat)
        }

        class FlowCollectorAdapterJ(
            private val flow: Flow<Any?>
        ) : Flow<Action> {
            @Suppress("UNCHECKED_CAST")
            override suspend fun collect(collector: FlowCollector<Action>) {
                flow.collect(FlowEmitterJ(collector))
            }

            class FlowEmitterJ(
                private val collector: FlowCollector<Action>
            ) : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    // A ChildConfig c from a NewsComponent is emitted as
                    // c.toTrackingState().state. This is a different type from
                    // NorviTecComponent.ChildConfig, despite the shared name.
                    val child = value as NewsComponent.ChildConfig
                    val state = child.toTrackingState().state as Action
                    collector.emit(state)
                }
            }
        }
    }

    // Adapts PromotionRouterScope.ListMarker flow to Action flow
    class FlowBinderK {
        /**
         * Same cold, one-to-one mapping as the other adapters, from
         * PromotionRouterScope.ListMarker values to Action.
         */
        class FlowCollectorAdapterK(
            private val flow: Flow<Any?>
        ) : Flow<Action> {
            /**
             * Unlike the D to J adapters, this one is built directly inside the
             * PromotionRouterScope branch, from that child's connectorState flow. It is never
             * created through a binder object.
             */
            @Suppress("UNCHECKED_CAST")
            override suspend fun collect(collector: FlowCollector<Action>) {
                flow.collect(FlowEmitterK(collector))
            }

            class FlowEmitterK(
                private val collector: FlowCollector<Action>
            ) : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    // A ListMarker m is emitted as m.toHelpState().state cast to Action. Null or
                    // any other value throws, ending the PromotionRouterScope child's binding
                    // collection.
                    val marker = value as PromotionRouterScope.ListMarker
                    val state = marker.toHelpState().state as Action
                    collector.emit(state)
                }
            }
        }
    }
}

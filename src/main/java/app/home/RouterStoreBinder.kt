/*
 * Routes navigation and user output between an overlay router and a payment store. Store labels
 * become router configurations, and each one replaces the top of the stack. Each new active
 * child's output is mapped to PaymentEvent and sent to the store. A prioritised back callback
 * turns on and off with the active configuration. All three bindings are set up together in
 * onDestroyComponent: store to router first, then children to store, then the back handling.
 */
package app.home

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.cache.Connectable
import app.cardentry.ScreenContract
import recovery2.CardLimitComponent
import cardpending.component.LoyaltyCardCreateErrorComponent
import app.checkin.PaymentEvent
import app.checkin.StackStore
import checkout.CheckoutContract
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import deal.MenuListener
import app.feedback.nodes.SelriRenDescriptionComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.mapping.*
import app.nav.NavigationRib
import app.phone.flow.PhoneFlow
import rib.RibHost
import app.selection.ui.MelroDorComponent

/**
 * Connects HomeOverlayRouter with StackStore: store labels replace the current
 * router configuration, the output of the active child is forwarded to the store,
 * and back presses go to the store while a non-empty child is shown.
 */
class RouterStoreBinder(
    buildContext: RibHost,
    private val router: HomeOverlayRouter,
    private val store: StackStore
) : BaseComponent(buildContext) {

    /**
     * Assigned once in init, registered in syncBoolState, and its isEnabled flag is then driven by
     * each stack change.
     */
    private val backCallback: BackCallback

    init {
        // The callback reads the active configuration when back is pressed, not when it is
        // created. For example, an active StoreDestination sends StoreBackPressed, while any other
        // Checkout.Destination sends BackPressed.
        backCallback = BackCallback(priority = 1) {
            // The cast throws ClassCastException if the active child instance is not a
            // Checkout.Destination.
            val config = router.router.value.active.instance as Checkout.Destination
            val event = if (config is Checkout.Destination.StoreDestination) {
                PaymentEvent.StoreBackPressed
            } else {
                PaymentEvent.BackPressed
            }
            // Back presses only reach the store as intents; the router itself is never popped
            // here.
            store.accept(event)
        }
    }

    override fun onDestroyComponent() {
        bindStore()
        observeChildComponents()
        syncBoolState()
    }

    /** Store labels that map to a configuration replace the current one. */
    private fun bindStore() {
        // The label-to-router binding is scoped by bindCompat to this component's own lifecycle.
        bindCompat(lifecycle) {
            val labels = store.labels
            // An anonymous Flow filters and retypes the untyped labels into router configurations.
            val configFlow = object : Flow<HomeOverlayRouter.HomeOverlayConfig> {
                override suspend fun collect(collector: FlowCollector<HomeOverlayRouter.HomeOverlayConfig>) {
                    // A label whose operation state is null is dropped. A non-null state of any
                    // other type fails the nullable cast with ClassCastException.
                    labels.collect { action ->
                        val op = action.toOperation().state as HomeOverlayRouter.HomeOverlayConfig?
                        if (op != null) {
                            // Configurations are emitted in the same order as the labels.
                            collector.emit(op)
                        }
                    }
                }
            }
            // replaceCurrent swaps only the top entry, so the stack depth stays the same: a stack
            // [A, B] given config C becomes [A, C].
            configFlow bindTo router::replaceCurrent
        }
    }

    /**
     * Forwards the output of the active child to the store for as long as the child lives.
     */
    private fun observeChildComponents() {
        // Runs for each stack value the router publishes, and binds whichever child is active at
        // that moment.
        router.router.subscribe(lifecycle) { stack ->
            val destination = (stack.active.instance as Checkout.Destination).rib

            // The first matching branch wins, so branch order matters for a rib that implements
            // several of these types. A rib matching none of them gets no binding and its output
            // is ignored.
            when (destination) {
                is ScreenContract -> {
                    // The binding is tied to the child's lifecycle rather than this component's,
                    // so forwarding stops when that child goes away.
                    bindCompat(destination.lifecycle, true) {
                        // ScreenContract exposes connectorState directly, so no Connectable cast
                        // is needed.
                        val flow = destination.connectorState.flow()
                        val erasedFlow = object : Flow<PaymentEvent> {
                            override suspend fun collect(collector: FlowCollector<PaymentEvent>) {
                                flow.collect { action ->
                                    val op = (action as ScreenContract.Action).toCardEntrySource()
                                    collector.emit(op.state as PaymentEvent)
                                }
                            }
                        }
                        // Every mapped event is handed to the store in emission order.
                        erasedFlow bindTo store
                    }
                }
                is NavigationRib -> {
                    bindCompat(destination.lifecycle, true) {
                        // NavigationRib, like ScreenContract, exposes connectorState without a
                        // Connectable cast.
                        val flow = destination.connectorState.flow()
                        val erasedFlow = object : Flow<PaymentEvent> {
                            override suspend fun collect(collector: FlowCollector<PaymentEvent>) {
                                flow.collect { action ->
                                    val op = (action as NavigationRib.NavigationConfig).toNavigationConfigSource()
                                    collector.emit(op.state as PaymentEvent)
                                }
                            }
                        }
                        erasedFlow bindTo store
                    }
                }
                is PhoneFlow -> {
                    bindCompat(destination.lifecycle, true) {
                        // From here on, each branch reaches connectorState through a Connectable
                        // cast on the destination.
                        val typedFlow = (destination as Connectable).connectorState.flow()
                        val erasedFlow = object : Flow<PaymentEvent> {
                            override suspend fun collect(collector: FlowCollector<PaymentEvent>) {
                                typedFlow.collect { event ->
                                    val source = (event as PhoneFlow.PhoneFlowEvent).toPhoneFlowSource()
                                    collector.emit(source.state as PaymentEvent)
                                }
                            }
                        }
                        erasedFlow bindTo store
                    }
                }
                is MelroDorComponent -> {
                    bindCompat(destination.lifecycle, true) {
                        val typedFlow = (destination as Connectable).connectorState.flow()
                        val erasedFlow = object : Flow<PaymentEvent> {
                            override suspend fun collect(collector: FlowCollector<PaymentEvent>) {
                                typedFlow.collect { action ->
                                    val source = (action as MelroDorComponent.State).toMelroDorSource()
                                    collector.emit(source.state as PaymentEvent)
                                }
                            }
                        }
                        erasedFlow bindTo store
                    }
                }
                is CardLimitComponent -> {
                    bindCompat(destination.lifecycle, true) {
                        val typedFlow = (destination as Connectable).connectorState.flow()
                        val erasedFlow = object : Flow<PaymentEvent> {
                            override suspend fun collect(collector: FlowCollector<PaymentEvent>) {
                                typedFlow.collect { event ->
                                    val source = (event as CardLimitComponent.State).toCardLimitSource()
                                    collector.emit(source.state as PaymentEvent)
                                }
                            }
                        }
                        erasedFlow bindTo store
                    }
                }
                is MenuListener -> {
                    bindCompat(destination.lifecycle, true) {
                        val typedFlow = (destination as Connectable).connectorState.flow()
                        val erasedFlow = object : Flow<PaymentEvent> {
                            override suspend fun collect(collector: FlowCollector<PaymentEvent>) {
                                typedFlow.collect { action ->
                                    val mapped = action!!.toMenuItemSource()
                                    collector.emit(mapped.state as PaymentEvent)
                                }
                            }
                        }
                        erasedFlow bindTo store
                    }
                }
                is CheckoutContract -> {
                    bindCompat(destination.lifecycle, true) {
                        val typedFlow = (destination as Connectable).connectorState.flow()
                        val erasedFlow = object : Flow<PaymentEvent> {
                            override suspend fun collect(collector: FlowCollector<PaymentEvent>) {
                                typedFlow.collect { intent ->
                                    val model = (intent as CheckoutContract.CheckoutIntent).toCheckoutIntentSource()
                                    collector.emit(model.state as PaymentEvent)
                                }
                            }
                        }
                        erasedFlow bindTo store
                    }
                }
                is LoyaltyCardCreateErrorComponent -> {
                    bindCompat(destination.lifecycle, true) {
                        val typedFlow = (destination as Connectable).connectorState.flow()
                        val erasedFlow = object : Flow<PaymentEvent> {
                            override suspend fun collect(collector: FlowCollector<PaymentEvent>) {
                                typedFlow.collect { action ->
                                    val source = (action as LoyaltyCardCreateErrorComponent.Output).toCardCreateErrorSource()
                                    collector.emit(source.state as PaymentEvent)
                                }
                            }
                        }
                        erasedFlow bindTo store
                    }
                }
                is SelriRenDescriptionComponent -> {
                    bindCompat(destination.lifecycle, true) {
                        val typedFlow = (destination as Connectable).connectorState.flow()
                        val erasedFlow = object : Flow<PaymentEvent> {
                            override suspend fun collect(collector: FlowCollector<PaymentEvent>) {
                                typedFlow.collect { action ->
                                    val mapped = (action as SelriRenDescriptionComponent.Output).toSelriRenDescriptionSource()
                                    collector.emit(mapped.state as PaymentEvent)
                                }
                            }
                        }
                        erasedFlow bindTo store
                    }
                }
            }
        }
    }

    /**
     * Registers the back callback and enables it whenever the active child is not the empty one.
     */
    private fun syncBoolState() {
        // Registration happens before the subscription below, so the callback is known to the back
        // handler before its first enable or disable.
        backHandler.register(backCallback)

        router.router.subscribe(lifecycle) { stack ->
            val config = stack.active.instance
            // The is-check does not cast, so any instance other than EmptyDestination counts as
            // non-empty.
            val isNotEmpty = config !is Checkout.Destination.EmptyDestination
            // A disabled callback is skipped by the back handler, so back presses bypass the store
            // while EmptyDestination is active.
            backCallback.isEnabled = isNotEmpty
        }
    }
}

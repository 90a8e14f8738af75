package app.home

import app.base.BaseComponent
import app.binding.BindingHandle
import app.binding.BindingHelper
import app.checkin.CheckAction
import app.checkin.PaymentEvent
import app.checkin.StackStore
import app.lifecycle.ChildLifecycleBinder
import app.lifecycle.store.LifecycleStoreBinder
import app.ui.mapping.StateMapper
import app.ui.mapping.JaldaNix
import app.webpage2.ComponentScope
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.essenty.backhandler.BackCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import rib.RibHost

public class RouterBinder(
    buildContext: RibHost,
    private val router: Event,
    private val store: StackStore
) : BaseComponent(buildContext) {

    /**
     * Priority 3 sets this callback's order against other registered back callbacks. While it is
     * enabled, a back press dispatches PaymentEvent.ActionI to the store instead of going back.
     */
    private val backEnabled: BackCallback = BackCallback(priority = 3) {
        store.dispatch(PaymentEvent.ActionI)
    }

    // Maps store output to navigation configs and replaces the current child with each of them.
    private fun bindRouter(): BindingHandle {
        val disposable = LifecycleStoreBinder.bindCompat(lifecycle) {
            val flow = BindingHelper.asFlow(store)
            val transformed = object : Flow<Any?> {
                override suspend fun collect(collector: FlowCollector<Any?>) {
                    flow.collect(object : FlowCollector<Any?> {
                        override suspend fun emit(value: Any?) {
                            // Every store output must be a CheckAction or the cast throws. Outputs
                            // that map to null cause no navigation.
                            val o2 = StateMapper.toEvent(value as CheckAction).value()
                            if (o2 != null) {
                                collector.emit(o2)
                            }
                        }
                    })
                }
            }
            // Each config replaces the current child, so the stack depth stays the same instead of
            // growing with every output.
            transformed bindTo { config -> router.replaceCurrent(config) }
        }
        return disposable
    }

    // Forwards the output of attached child components into the store.
    private fun observeChildStacks() {
        ChildLifecycleBinder.bindLifecycle(
            flow = router.childStacks(),
            lifecycle = lifecycle
        ) { stack ->
            val component = (stack.active.instance as Checkout.Effect).parent
            if (component is ComponentScope) {
                // This is tied to the child's own lifecycle, so forwarding stops when that child
                // is destroyed, even while this component lives on.
                LifecycleStoreBinder.bindCompat(component.lifecycle, true) {
                    val flow = component.childFlow().invoke()
                    val transformed = object : Flow<Any?> {
                        override suspend fun collect(collector: FlowCollector<Any?>) {
                            flow.collect(object : FlowCollector<Any?> {
                                override suspend fun emit(value: Any?) {
                                    val o2 = JaldaNix.toOfferModel(value as ComponentScope.Attachment).value()
                                    collector.emit(o2)
                                }
                            })
                        }
                    }
                    transformed bindTo store
                }
            }
        }
    }

    // Back presses are intercepted unless the NoEffect child is active.
    private fun observeBackEnabled() {
        backHandler.register(backEnabled)
        ChildLifecycleBinder.bindLifecycle(
            flow = router.childStacks(),
            lifecycle = lifecycle
        ) { stack ->
            val current = stack.active.instance
            // This is re-evaluated on every stack change, so the callback always follows whichever
            // child is active.
            backEnabled.isEnabled = !(current is Checkout.Effect.NoEffect)
        }
    }

    override fun onDestroyComponent() {
        bindRouter()
        observeChildStacks()
        observeBackEnabled()
    }
}

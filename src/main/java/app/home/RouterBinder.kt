/*
 * Links a StackStore and a navigation router in both directions. Store labels become
 * replaceCurrent calls on the router, outputs of the active child component become store events,
 * and a back callback sends PaymentEvent.Offers to the store. Each link is tied to a lifecycle
 * through bindCompat or subscribe. The back callback is turned off while a NoEffect child is
 * shown.
 */
package app.home

import app.base.BaseComponent
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.checkin.CheckAction
import app.checkin.PaymentEvent
import app.checkin.StackStore
import com.arkivanov.decompose.value.subscribe
import app.lifecycle.store.bindCompat
import app.ui.mapping.toEvent
import app.ui.mapping.toWebPageSource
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
     * Priority 3 places this callback among others on the same back handler; it takes part only
     * after observeBackEnabled registers it.
     */
    private val backCallback: BackCallback = BackCallback(priority = 3) {
        store.accept(PaymentEvent.Offers)
    }

    // Maps store output to navigation configs and replaces the current child with each of them.
    private fun bindRouter(): Binder {
        val binder = bindCompat(lifecycle) {
            val flow = store.labels
            val transformed = object : Flow<Any?> {
                override suspend fun collect(collector: FlowCollector<Any?>) {
                    flow.collect(object : FlowCollector<Any?> {
                        override suspend fun emit(value: Any?) {
                            // Every label is cast to CheckAction, so any other label type throws
                            // during collection; labels whose mapped state is null are dropped and
                            // cause no navigation.
                            val o2 = (value as CheckAction).toEvent().state
                            if (o2 != null) {
                                collector.emit(o2)
                            }
                        }
                    })
                }
            }
            // Each remaining state must be an Event.Configuration2 or the cast throws;
            // replaceCurrent swaps the top entry instead of pushing, so back does not return to
            // the replaced screen.
            transformed bindTo { config -> router.replaceCurrent(config as Event.Configuration2) }
        }
        return binder
    }

    // Forwards the output of attached child components into the store.
    private fun observeChildStacks() {
        router.router.subscribe(lifecycle) { stack ->
            val component = (stack.active.instance as Checkout.Effect).rib
            if (component is ComponentScope) {
                // The binding follows the child's own lifecycle rather than this component's, so
                // it stops when that child is destroyed, and a new one is made each time a
                // ComponentScope child becomes active.
                bindCompat(component.lifecycle, true) {
                    val flow = component.outputs()
                    val transformed = object : Flow<PaymentEvent> {
                        override suspend fun collect(collector: FlowCollector<PaymentEvent>) {
                            flow.collect(object : FlowCollector<Any?> {
                                override suspend fun emit(value: Any?) {
                                    val o2 = (value as ComponentScope.Event).toWebPageSource().state
                                    // Unlike the router flow, null states are not filtered out
                                    // here; the cast to PaymentEvent throws on null or on any
                                    // other type.
                                    collector.emit(o2 as PaymentEvent)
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
        backHandler.register(backCallback)
        router.router.subscribe(lifecycle) { stack ->
            val current = stack.active.instance
            // Checked again on every stack change: pushing a NoEffect child turns the callback
            // off, and replacing it with any other child turns it back on.
            backCallback.isEnabled = !(current is Checkout.Effect.NoEffect)
        }
    }

    override fun onDestroyComponent() {
        bindRouter()
        observeChildStacks()
        observeBackEnabled()
    }
}

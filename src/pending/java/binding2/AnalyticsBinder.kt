/*
 * Links an intro store to a connector cache and to an elapsed-time source for the host lifecycle.
 * On attach, store states pass through StoreFlowAdapter, which converts each to its adapter value,
 * into the connector's fallbackCache. Timer values pass through TimerFlowAdapter, which wraps each
 * as IntroEvent.Elapsed, into the store. Lifecycle start and stop send Started and Stopped to the
 * store.
 */
package binding2

import app.cache.CacheHolder
import app.cache.Connectable
import app.cardcreate.intro.IntroEvent
import app.cardcreate.intro.IntroState
import app.cardcreate.intro.IntroStore
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.StoreStateAdapter
import app.lifecycle.store.bindCompat
import binding.compat.BindingHelper
import binding.handle.BindingHandle
import introconvert.toAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import rib.RibHost
import router.api.Router
import timing.ElapsedTimer

/**
 * Binds the intro store states to the connector and feeds analytics timer values into the store.
 */
internal class AnalyticsBinder(
    buildContext: RibHost,
    private val analyticsTimer: ElapsedTimer,
    private val connector: CacheHolder,
    store: IntroStore
) : BaseComponent(buildContext), IntroRib, Connectable {

    private val state: Router = StoreStateAdapter.toStateKeeper(store)
    /**
     * Read from connector on each access; this is the same property whose emit
     * bindStoreToLifecycle uses as its sink.
     */
    override val connectorEvents: ConnectorState
        get() = connector.fallbackCache

    private val store: IntroStore = store

    override fun onStart() {
        store.send(IntroEvent.Started)
    }

    override fun onAttach() {
        bindStoreToLifecycle()
        bindTimerToLifecycle()
    }

    override fun onStop() {
        store.send(IntroEvent.Stopped)
    }

    private fun bindStoreToLifecycle(): BindingHandle {
        return lifecycle.bindCompat {
            val statusFlow = BindingHelper.asFlow(store)
            bind(StoreFlowAdapter(statusFlow), connector.fallbackCache::emit)
        }
    }

    private fun bindTimerToLifecycle(): BindingHandle {
        return lifecycle.bindCompat {
            // Each value of the timer's flow reaches the store wrapped as an Elapsed event by
            // TimerFlowAdapter.
            val elapsedFlow = analyticsTimer.elapsedFlow(lifecycle)
            bindTimer(TimerFlowAdapter(elapsedFlow), store)
        }
    }

    // Turns each timer value into an Elapsed event for the store.
    private class TimerFlowAdapter(private val flow: Flow<Any?>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(TimerCollector(collector))
        }

        private class TimerCollector(private val collector: FlowCollector<Any?>) :
            FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Any Number is accepted and truncated by toLong, e.g. 1500 becomes Elapsed(1500L)
                // and 2.9 becomes Elapsed(2); a non-Number value throws ClassCastException.
                collector.emit(IntroEvent.Elapsed((value as Number).toLong()))
            }
        }
    }

    // Turns each store state into the value its adapter provides.
    private class StoreFlowAdapter(private val flow: Flow<Any?>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(StoreCollector(collector))
        }

        private class StoreCollector(private val collector: FlowCollector<Any?>) :
            FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Each value must be an IntroState or the cast throws ClassCastException;
                // toAdapter().get() decides what the connector cache receives.
                collector.emit((value as IntroState).toAdapter().get())
            }
        }
    }
}

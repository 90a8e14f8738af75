/*
 * Connects a store and a stack router in both directions. Store labels become router
 * configurations that are passed to pushOrReplaceOrBack. The connector state of the active child,
 * either a StoreLocatorView or a Presenter, becomes Intent2 values sent to the store. A back
 * callback that sends Intent2.Start is registered and then turned off while the active
 * configuration is StoreDetailsConfig. All of this is set up in onDestroyComponent, in the order
 * labels, children, back handling.
 */
package app.stack4

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.mapping2.mapEmpty
import app.mapping2.mapError
import app.mapping2.mapForm
import app.navigation.pushOrReplaceOrBack
import app.phone.Presenter
import app.stores.Intent2
import app.stores.StoreComponent
import app.stores.Effect
import app.storelocator.StoreLocatorView
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import rib.RibHost
import state.StateHolder

class StackComponent(
    buildContext: RibHost,
    private val router: StoresRouter,
    private val store: StoreComponent,
) : BaseComponent(buildContext) {

    /**
     * Each back press it catches becomes Intent2.Start for the store. Whether it catches presses
     * at all is decided in observeBackEnabled.
     */
    private val stateHolder = BackCallback { store.accept(Intent2.Start) }

    override fun onDestroyComponent() {
        bindLifecycle()
        observeChildren()
        observeBackEnabled()
    }

    private fun bindLifecycle() =
        lifecycle.bindCompat {
            // Labels whose mapped state is null are dropped, so only some labels cause navigation.
            StateFlowMapper(store.labels) bindTo router::pushOrReplaceOrBack
        }

    // Binds the output of the active child component to the store.
    private fun observeChildren() =
        router.router.subscribe(lifecycle) { stack ->
            when (val component = stack.active.instance.getChild()) {
                is StoreLocatorView -> component.lifecycle.bindCompat {
                    // This runs on every stack emission, and each binding is tied to the child's
                    // own lifecycle. Children of any other type get no binding.
                    ChildStateFlowMapper(
                        component.connectorState.flow()
                    ) bindTo store
                }
                is Presenter -> component.lifecycle.bindCompat {
                    LifecycleChildFlowMapper(
                        component.connectorState.flow()
                    ) bindTo store
                }
            }
        }

    // The back callback is active unless the presenter child is on top.
    private fun observeBackEnabled() {
        // The callback is registered only once; the subscription below just toggles isEnabled.
        backHandler.register(stateHolder)
        router.router.subscribe(lifecycle) {
            // For example, with StoreDetailsConfig active the flag is false, so back presses no
            // longer send Intent2.Start.
            stateHolder.isEnabled = it.active.configuration !is StoresRouter.RouterConfig.StoreDetailsConfig
        }
    }

    /**
     * Nothing is read from the labels until collect is called, and then each label passes through
     * StateCollector in order.
     */
    private class StateFlowMapper(private val stateFlow: Flow<StateHolder>) : Flow<StoresRouter.RouterConfig> {
        override suspend fun collect(collector: FlowCollector<StoresRouter.RouterConfig>) =
            stateFlow.collect(StateCollector(collector))

        private class StateCollector(private val collector: FlowCollector<StoresRouter.RouterConfig>) : FlowCollector<StateHolder> {
            override suspend fun emit(value: StateHolder) {
                (value as Effect).mapError().state?.let {
                    collector.emit(it as StoresRouter.RouterConfig)
                }
            }
        }
    }

    private class ChildStateFlowMapper(private val stateFlow: Flow<Any?>) : Flow<Intent2> {
        override suspend fun collect(collector: FlowCollector<Intent2>) =
            stateFlow.collect(ChildStateCollector(collector))

        private class ChildStateCollector(private val collector: FlowCollector<Intent2>) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Every locator state becomes exactly one Intent2 with no filtering. A state that
                // is not a StoreEvent fails the cast.
                collector.emit((value as StoreLocatorView.StoreEvent).mapForm().state as Intent2)
            }
        }
    }

    private class LifecycleChildFlowMapper(private val stateFlow: Flow<Any?>) : Flow<Intent2> {
        override suspend fun collect(collector: FlowCollector<Intent2>) =
            stateFlow.collect(LifecycleChildStateCollector(collector))

        private class LifecycleChildStateCollector(private val collector: FlowCollector<Intent2>) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // This mirrors the locator mapping, but uses mapEmpty on Presenter.EmptyModule.
                // Each value yields one intent, and a value of any other type fails the cast.
                collector.emit((value as Presenter.EmptyModule).mapEmpty().state as Intent2)
            }
        }
    }
}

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
import app.stores.StoreState
import app.storelocator.StoreLocatorView
import back.createState
import binding.states
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import observe.bindChildren
import rib.RibHost
import state.StateHolder

class StackComponent(
    buildContext: RibHost,
    private val router: StoresRouter,
    private val store: StoreComponent,
) : BaseComponent(buildContext) {

    /**
     * This holder is registered with backHandler below. Its lambda sends Intent2.Start to the
     * store.
     */
    private val stateHolder = createState { store.accept(Intent2.Start) }

    override fun onDestroyComponent() {
        bindLifecycle()
        observeChildren()
        observeBackEnabled()
    }

    private fun bindLifecycle() =
        lifecycle.bindCompat {
            bindTo(StateFlowMapper(store.states), router::pushOrReplaceOrBack)
        }

    // Binds the output of the active child component to the store.
    private fun observeChildren() =
        router.observeStack().bindChildren(lifecycle) { route ->
            when (val component = (route.navigation.config as Stores.ChildConfig2).component) {
                is StoreLocatorView -> component.lifecycle.bindCompat {
                    bindTo(
                        ChildStateFlowMapper(
                            component.state()
                        ), store
                    )
                }
                is Presenter -> component.lifecycle.bindCompat {
                    bindTo(
                        LifecycleChildFlowMapper(
                            component.state()
                        ), store
                    )
                }
            }
        }

    // The back callback is active unless the presenter child is on top.
    private fun observeBackEnabled() {
        backHandler.register(stateHolder)
        router.observeStack().bindChildren(lifecycle) {
            // This is re-evaluated on every stack change, so enablement follows the current top
            // entry.
            stateHolder.isEnabled = it.navigation.config !is Stores.ChildConfig2.ThreeChildItem
        }
    }

    private class StateFlowMapper(private val stateFlow: Flow<StateHolder>) : Flow<StoresRouter.RouterConfig> {
        override suspend fun collect(collector: FlowCollector<StoresRouter.RouterConfig>) =
            stateFlow.collect(StateCollector(collector))

        private class StateCollector(private val collector: FlowCollector<StoresRouter.RouterConfig>) : FlowCollector<StateHolder> {
            override suspend fun emit(value: StateHolder) {
                (value as StoreState).mapError().value?.let {
                    collector.emit(it)
                }
            }
        }
    }

    private class ChildStateFlowMapper(private val stateFlow: Flow<StateHolder>) : Flow<Intent2> {
        override suspend fun collect(collector: FlowCollector<Intent2>) =
            stateFlow.collect(ChildStateCollector(collector))

        private class ChildStateCollector(private val collector: FlowCollector<Intent2>) : FlowCollector<StateHolder> {
            override suspend fun emit(value: StateHolder) {
                // Every locator state becomes exactly one Intent2 with no filtering. A state that
                // is not a Form fails the cast.
                collector.emit((value as StoreLocatorView.Form).mapForm().value)
            }
        }
    }

    private class LifecycleChildFlowMapper(private val stateFlow: Flow<StateHolder>) : Flow<Intent2> {
        override suspend fun collect(collector: FlowCollector<Intent2>) =
            stateFlow.collect(LifecycleChildStateCollector(collector))

        private class LifecycleChildStateCollector(private val collector: FlowCollector<Intent2>) : FlowCollector<StateHolder> {
            override suspend fun emit(value: StateHolder) {
                // Every presenter state becomes exactly one Intent2. A state that is not an
                // EmptyModule fails the cast.
                collector.emit((value as Presenter.EmptyModule).mapEmpty().value)
            }
        }
    }
}

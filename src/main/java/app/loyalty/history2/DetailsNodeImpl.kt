/*
 * Implements the details node. It takes its child stack from DetailsRouter and publishes store
 * state to the connector. When attached, it collects the GalleTiaStore state flow and maps each
 * state through toOutcome().map(). Non-null results are emitted as Configuration2 values into the
 * connector's fallback cache. connectorState returns that same cache.
 */
package app.loyalty.history2

import app.bind.BindingHelper
import com.arkivanov.mvikotlin.core.binder.Binder
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.payment.mapper.toOutcome
import app.state.provider.StateProvider
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pelvivex.GalleTiaState
import pelvivex.GalleTiaStore
import rib.RibHost

class DetailsNodeImpl(
    buildContext: RibHost,
    router: DetailsRouter,
    connector: CacheHolder,
    store: GalleTiaStore
) : BaseComponent(buildContext),
    DetailsNode,
    Connectable {

    /**
     * Read from the router once at construction; later reads return this same Value.
     */
    override val stack: Value<ChildStack<*, DetailsNode.Content>> =
        router.router

    private val store = store
    private val connector = connector

    override fun onAttach() {
        attachBindings()
    }

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    /**
     * Built once, when the node is constructed.
     */
    private val storeStack = store.toStateKeeper()

    /**
     * Bindings are created only on attach; the returned Binder is not kept by the caller.
     */
    private fun attachBindings(): Binder =
        bindCompat(lifecycle) {
            // Forwards only the states that map to a non-null output
            class StateCollector(
                private val collector: FlowCollector<DetailsNode.Configuration2>
            ) : FlowCollector<GalleTiaState> {

                override suspend fun emit(
                    value: GalleTiaState
                ) {
                    // A null result means the state has no configuration for the connector.
                    val stateHolder = value.toOutcome().map()

                    if (stateHolder != null) {
                        // Emitting only non-null results means such states send nothing
                        // downstream, so the provider never receives null.
                        collector.emit(stateHolder)
                    }
                }
            }

            // Implements Flow by hand: upstream collection starts only when this flow is
            // collected, and each state is filtered and mapped through StateCollector.
            class FlowWrapper(
                private val flow: Flow<GalleTiaState>
            ) : Flow<DetailsNode.Configuration2> {

                override suspend fun collect(
                    collector: FlowCollector<DetailsNode.Configuration2>
                ) {

                    val wrapped = StateCollector(collector)

                    flow.collect(wrapped)
                }
            }

            // Exposes StateProvider.emit as a suspend function reference for bindTo.
            class EmitAdapter(
                private val stateProvider: StateProvider
            ) {

                suspend fun emitValue(
                    value: DetailsNode.Configuration2
                ) {
                    stateProvider.emit(value)
                }
            }

            val flow = BindingHelper.stateFlow(store)

            // Each store state that maps to a configuration is emitted into the same cache that
            // connectorState exposes.
            FlowWrapper(flow) bindTo EmitAdapter(connector.fallbackCache)::emitValue
        }
}

/*
 * Exposes the flow router's stack to the view and reads the rib's outputs from the connector's
 * state. The node keeps no state of its own.
 */
package app.root3

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import rib.RibHost

/** The app's flow rib: the stack of its router; its outputs go out through its connector. */
class FlowNode(
    buildContext: RibHost,
    router: RootComponent,
    private val connector: CacheHolder,
) : BaseComponent(buildContext), FlowRoot, Connectable {

    val stack: Value<ChildStack<RootComponent.Configuration, RootChild>> = router.router

    /**
     * Each call of the returned lambda builds a new flow over the connector's state flow. Items
     * that are not FlowRoot outputs are dropped from it.
     */
    override fun getFlow(): () -> Flow<FlowRoot.Output> =
        { connector.connectorState.flow().filterIsInstance<FlowRoot.Output>() }

    /**
     * The getter delegates on every read, so it reflects whatever state object the connector holds
     * at that moment.
     */
    override val connectorState: ConnectorState
        get() = connector.connectorState
}

/*
 * Exposes a StateHolder flow as Flow<Any?>; each collect collects upstream through
 * CompatFlowQCollector, which converts every item.
 */
package app.binding3

import state.StateHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CompatFlowQ(private val upstream: Flow<StateHolder>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.collect(CompatFlowQCollector(collector))
}

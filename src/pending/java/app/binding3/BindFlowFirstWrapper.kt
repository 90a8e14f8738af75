/*
 * Each collect call starts a separate upstream collection, passing values through a new
 * CompatFlowSCollector around the downstream collector.
 */
package app.binding3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
class BindFlowFirstWrapper(
    private val upstream: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(CompatFlowSCollector(collector))
    }
}

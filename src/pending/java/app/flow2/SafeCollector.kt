/*
 * The collector forwards each emitted value to ItemBinding.emit along with the collecting context,
 * the context state captured once at construction, and a lambda that emits to the wrapped
 * collector, which is also built once.
 */
package app.flow2

import kotlinx.coroutines.internal.threadContextElements as captureContextState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

internal class SafeCollector(
    collector: FlowCollector<Any?>,
    private val context: CoroutineContext
) : FlowCollector<Any?> {

    // Taken once from the context and handed to every emit
    private val contextState: Any? = captureContextState(context)
    private val collectBlock: suspend (Any?) -> Unit = { collector.emit(it) }

    override suspend fun emit(value: Any?) {
        ItemBinding.emit(context, value, contextState, collectBlock)
    }
}

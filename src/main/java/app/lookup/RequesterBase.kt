package app.lookup

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * An abstract base class that delivers results to shared flows, one flow per host key.
 *
 * @property hostIdMapper Maps host ids and indexes to keys and codes.
 */
abstract class RequesterBase private constructor(private val hostIdMapper: StoreExecutor) : Resolver {

    /**
     * Lives in the companion, so every subclass and instance shares one flow per key.
     */
    private companion object {
        /**
         * The result flows, keyed by host key and shared by all instances.
         */
        private val flows = HashMap<Int, MutableSharedFlow<Any>>()
    }

    constructor() : this(hostIdMapper = StoreExecutor())

    /**
     * Returns the code for the given host id and index.
     *
     * @param hostId The host id.
     * @param index The index within the host.
     * @return The code from [hostIdMapper].
     */
    protected fun readHostValue(
        hostId: String,
        index: Int
    ): Int = hostIdMapper.codeOf(hostId, index)

    protected fun readValue(index: Int): Int = hostIdMapper.indexOfCode(index)

    protected fun deliverResult(
        index: Int,
        result: Sized
    ) {
        hostIdMapper.keyOfCode(index)
            .let {
                // Results for a key nobody has resolved yet are dropped.
                flows[it]?.tryEmit(value = result)
            }
    }

    @Suppress("UNCHECKED_CAST")
    override fun resolve(hostId: String): Flow<Any> {
        return flows.getOrPut(key = hostIdMapper.keyOf(hostId)) {
            // No replay: values emitted with no collector are lost. The one-slot buffer lets
            // tryEmit succeed while a collector is busy; beyond that it returns false.
            MutableSharedFlow(extraBufferCapacity = 1)
        }
    }
}

package app.connector

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The output of a connected unit (see [app.cache.Connectable]): its presenter emits events and
 * states into it, whoever it is connected to collects [flow]. The last value is kept for a
 * collector that comes later.
 */
open class ConnectorState {

    private val values = MutableSharedFlow<Any?>(replay = 1, extraBufferCapacity = 64)

    open fun flow(): Flow<Any?> = values.asSharedFlow()

    open fun emit(value: Any?) {
        offer(value)
    }

    /** Hands [value] to the collectors; false when it could not be taken. */
    fun offer(value: Any?): Boolean = values.tryEmit(value)

    /** The last value handed in, or null before the first. */
    protected val lastValue: Any?
        get() = values.replayCache.lastOrNull()
}

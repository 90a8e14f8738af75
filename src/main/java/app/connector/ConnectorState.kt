package app.connector

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onSubscription

/**
 * The output of a connected unit (see [app.cache.Connectable]): its presenter emits events and
 * states into it, whoever it is connected to collects [flow]. A value handed in while nobody
 * collects waits for the first collector; one that a collector took is not handed again to a later
 * one (a parent that collects again when its child comes back must not get the old output again).
 */
open class ConnectorState {

    private val values = MutableSharedFlow<Any?>(replay = 1, extraBufferCapacity = 64)

    @Volatile
    private var last: Any? = null

    open fun flow(): Flow<Any?> = values.onSubscription { values.resetReplayCache() }

    open fun emit(value: Any?) {
        offer(value)
    }

    /** Hands [value] to the collectors; false when it could not be taken. */
    fun offer(value: Any?): Boolean {
        last = value
        val taken = values.tryEmit(value)
        if (values.subscriptionCount.value > 0) values.resetReplayCache()
        return taken
    }

    /** The last value handed in, or null before the first. */
    protected val lastValue: Any?
        get() = last
}

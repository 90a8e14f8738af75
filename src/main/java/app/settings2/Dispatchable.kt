package app.settings2

import app.connector.ConnectorState

/**
 * A producer fed from coroutines: [dispatch] hands a value on, suspending until it is taken;
 * [produce] gives the last value handed in.
 */
abstract class Dispatchable : ConnectorState() {

    suspend fun dispatch(value: Any?) {
        emit(value)
    }

    fun produce(): Any? = lastValue
}

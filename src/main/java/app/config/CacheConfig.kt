package app.config

import app.connector.ConnectorState

/**
 * The input side of a connector: a view-side producer whose checks wrap the user's input into
 * an intent and hand it on ([dispatch], [validate]); the presenter collects them through the
 * connector's primary cache. Each returns whether the value was taken.
 */
open class CacheConfig : ConnectorState() {

    fun dispatch(value: Any?): Boolean = offer(value)

    fun validate(value: Any?): Boolean = offer(value)
}

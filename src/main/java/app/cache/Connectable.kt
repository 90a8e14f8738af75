package app.cache

import app.connector.ConnectorState

/**
 * A unit whose output can be connected to its parent. A presenter gives [connectorState] (most
 * often its connector's fallback cache); a connector ([CacheHolder]) gives its two caches, and
 * its [connectorState] is the fallback cache.
 */
interface Connectable {

    val connectorState: ConnectorState get() = fallbackCache

    val primaryCache: ConnectorState get() = connectorState

    val fallbackCache: ConnectorState get() = connectorState
}

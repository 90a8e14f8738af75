package app.cache

import app.connector.ConnectorState
import app.state.provider.StateProvider
import app.state.provider.StateProvider.Companion.EmptyValueProvider
import app.state.provider.StateProvider.Companion.ProducerValueProvider

/**
 * The connector of a rib whose input comes from a producer (an [app.settings2.Dispatchable]): what
 * the producer dispatches reaches the rib through [primaryCache]; what the rib sends out goes to
 * [fallbackCache], its [connectorState].
 */
class Dispatcher(commonProducer: ConnectorState) : Connectable {
    override val primaryCache: StateProvider = ProducerValueProvider(commonProducer)
    override val fallbackCache: StateProvider = EmptyValueProvider()
}

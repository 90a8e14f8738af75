package app.store.factory

import app.stack4.StoresMainInputProducer
import app.cache.Dispatcher

/**
 * Factory class for creating store components.
 */
object StoresMainComponentFactory {

    /**
     * Creates a store component with the given input producer.
     *
     * @param storesMainInputProducer the input producer that provides the input data.
     * @return a [Dispatcher] instance.
     */
    fun createStoresMain(storesMainInputProducer: StoresMainInputProducer): Dispatcher {
        // Each call builds a new component around the given producer. Nothing is cached here.
        return Dispatcher(storesMainInputProducer)
    }

    /**
     * Creates a store input producer.
     *
     * @return a [StoresMainInputProducer] instance.
     */
    fun createInputProducer(): StoresMainInputProducer {
        // Returns a new producer on every call, so callers that need one shared producer must keep
        // this instance.
        return StoresMainInputProducer()
    }
}

/*
 * Wraps the given SearchEffects producer in a new Dispatcher as its commonProducer.
 */
package app.component4

import app.cache.Dispatcher
import app.storelocator.SearchEffects

object InputHandlerFactory {

    fun createInputHandler(inputProducer: SearchEffects): Dispatcher {
        return Dispatcher(commonProducer = inputProducer)
    }
}

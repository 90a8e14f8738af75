/*
 * Builds a Dispatcher around the given RequestExecutor, and builds a new SearchEffects on every
 * call.
 */
package store.di3

import app.cache.Dispatcher
import app.di.factories2.RequestExecutor
import app.storelocator.SearchEffects

object MviFactory {

    fun createProducer(
        producer: RequestExecutor,
    ): Dispatcher = Dispatcher(producer)

    fun createStateKeeper(): SearchEffects = SearchEffects()
}

/*
 * Wraps the given catalog main input producer in a new CacheHolder on each call.
 */
package catalog2

import app.cache.CacheHolder
import settings2.CatalogMainInputProducer

object CatalogMainFactory {
    fun create(catalogMainInputProducer: CatalogMainInputProducer): CacheHolder {
        return CacheHolder(catalogMainInputProducer)
    }
}

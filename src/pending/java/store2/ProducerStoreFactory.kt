/*
 * Wraps the given ItemBinding in a new CacheHolder on each call.
 */
package store2

import app.cache.CacheHolder
import screen.ItemBinding

object ProducerStoreFactory {
    fun create(producer: ItemBinding): CacheHolder = CacheHolder(producer)
}

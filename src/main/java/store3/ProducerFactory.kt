/*
 * Wraps a payments router factory in a new CacheHolder on each call.
 */
package store3

import app.cache.CacheHolder
import gallenex.PaymentsRouterFactory

internal object ProducerFactory {

    internal fun create(producer: PaymentsRouterFactory): CacheHolder =
        CacheHolder(producer)
}

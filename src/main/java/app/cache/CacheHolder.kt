/*
 * Builds the primary cache as a ProducerValueProvider from the config when one is given, otherwise
 * as an EmptyValueProvider; the fallback cache is always an EmptyValueProvider.
 */
package app.cache

import app.config.CacheConfig
import app.state.provider.StateProvider
import app.state.provider.StateProvider.Companion.EmptyValueProvider
import app.state.provider.StateProvider.Companion.ProducerValueProvider

class CacheHolder(
    config: CacheConfig? = null,
) : Connectable {
    override val primaryCache: StateProvider = config?.let(::ProducerValueProvider) ?: EmptyValueProvider()
    override val fallbackCache: StateProvider = EmptyValueProvider()
}

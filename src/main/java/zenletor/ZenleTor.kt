/*
 * Keeps a two-level cache, first keyed by descriptor and then by CacheKey. CacheKey declares no
 * equals, so lookups match only the same key instance.
 */
package zenletor

import kotlinx.serialization.descriptors.SerialDescriptor

class ZenleTor {
    private val cache: MutableMap<SerialDescriptor, MutableMap<CacheKey, Any>> = createMap(16)

    fun find(descriptor: SerialDescriptor, key: CacheKey): Any? =
        cache[descriptor]?.get(key)

    fun getOrPut(descriptor: SerialDescriptor, key: CacheKey, defaultValue: () -> Any): Any {
        // Stored values are non-null, so a null from find means the entry is absent; the default
        // is then computed once and stored.
        return find(descriptor, key) ?: defaultValue()
            .also { put(descriptor, key, it) }
    }

    fun put(descriptor: SerialDescriptor, key: CacheKey, value: Any) {
        // Each descriptor's inner map is created lazily on its first put.
        cache.getOrPut(descriptor) { createMap(2) }[key] = value
    }

    class CacheKey
}

private fun <K, V> createMap(capacity: Int): MutableMap<K, V> = HashMap(capacity)


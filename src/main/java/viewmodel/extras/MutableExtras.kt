package viewmodel.extras

/**
 * Implementation of [CreationExtras] that stores its elements as a map and allows changing
 * of values for the given [Key2].
 */
class MutableExtras(initialExtras: CreationExtras = CreationExtras.EmptyExtras) : CreationExtras() {
    init {
        // Entries are copied once here. Later changes to initialExtras are not seen.
        extrasMap.putAll(initialExtras.extrasMap)
    }

    /**
     * Associates the given [key] with the [value].
     */
    operator fun set(key: Key2, value: Any?) {
        extrasMap[key] = value
    }

    override fun get(key: Key2): Any? = extrasMap[key]
}

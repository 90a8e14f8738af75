package provider

/** A value worked out again on each [get]; mappers return one so the mapping runs where it is read. */
fun interface StateProvider<T> {
    fun get(): T
}

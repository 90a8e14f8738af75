package mapping

/** A mapping from one value to another, worked out when [map] is called. */
fun interface Mapping<T> {
    fun map(): T
}

package util.primitive

/** A growable list of primitives that hands its elements back as an array of their own type. */
abstract class PrimitiveList {
    abstract val size: Int

    abstract fun ensureCapacity(minCapacity: Int = size + 1)

    abstract fun toArray(): Any
}

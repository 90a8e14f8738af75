package app.sequence

/**
 * A sequence that returns values from the underlying [sequence] that are transformed by the given [transformer] function.
 */
internal class TransformingSequence<T, R>
constructor(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R
) : Sequence<R> {
    /**
     * Each call returns a fresh iterator over the sequence; transformer runs lazily, once per
     * next() call.
     */
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()

        override fun hasNext(): Boolean {
            return  iterator.hasNext()
        }

        override fun next(): R {
            return transformer.invoke(iterator.next())
        }
    }

}

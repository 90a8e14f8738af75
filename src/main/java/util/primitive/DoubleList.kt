/*
 * Growable double list seeded with a given array as contents, appending values and copying out the
 * filled part.
 */
package util.primitive

class DoubleList(bufferWithData: DoubleArray) : PrimitiveList() {
    private var buffer: DoubleArray = bufferWithData
    private var position = buffer.size

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(minCapacity: Int) {
        if (buffer.size < minCapacity) {
            // Grows to the larger of the request and double size, e.g. a 3-element start becomes
            // capacity 10 in init.
            buffer = buffer.copyOf(
                minCapacity.coerceAtLeast(
                    buffer.size * 2
                )
            )
        }
    }

    override val size: Int
        get() = position

    fun add(value: Double) {
        ensureCapacity()
        buffer[position++] = value
    }

    override fun toArray(): DoubleArray {
        return buffer.copyOf(size)
    }
}

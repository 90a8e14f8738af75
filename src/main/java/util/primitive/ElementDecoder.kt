package util.primitive

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder

/**
 * Keeps which elements of [descriptor] were decoded; [nextIndex] hands out, one by one, the
 * elements never marked for which [readIfAbsent] says they are still to be read.
 */
class ElementDecoder(
    private val descriptor: SerialDescriptor,
    private val readIfAbsent: (SerialDescriptor, Int) -> Boolean,
) {
    private val marked = BooleanArray(descriptor.elementsCount)

    fun mark(index: Int) {
        marked[index] = true
    }

    fun nextIndex(): Int {
        for (index in marked.indices) {
            if (!marked[index]) {
                marked[index] = true
                if (readIfAbsent(descriptor, index)) return index
            }
        }
        return CompositeDecoder.DECODE_DONE
    }
}

/*
 * Wraps ElementDecoder around a predicate that is true only for required elements of nullable
 * type. lastResult keeps the predicate's most recent answer.
 */
package zenletor

import kotlinx.serialization.descriptors.SerialDescriptor
import util.primitive.ElementDecoder

class AbsentValueReader(descriptor: SerialDescriptor) {
    var lastResult = false
        private set

    private val decoder = ElementDecoder(descriptor, ::readIfAbsent)

    private fun readIfAbsent(descriptor: SerialDescriptor, index: Int) = run {
        // For example, a required String? gives true, while an optional or non-null element gives
        // false.
        !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable
    }.also {
        lastResult = it
    }

    fun consumeElement(index: Int) {
        decoder.mark(index)
    }

    fun decodeElementIndex() = decoder.nextIndex()
}

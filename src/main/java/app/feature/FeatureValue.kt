/*
 * Models a closed set of typed feature values (boolean, string, double, long, byte array, plus a
 * singleton empty value) so callers can match on the kind. Equality first requires the same
 * runtime class and then compares payloads.
 */
package app.feature

sealed class FeatureValue {

    override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Values of different kinds never match, so BooleanValue(true) is not equal to
		// StringValue("true").
		if (javaClass != other?.javaClass) return false

		if (this is BooleanValue && other is BooleanValue) {
			if (value == other.value) return true
		} else if (this is ByteArrayValue && other is ByteArrayValue) {
			return value.contentEquals(other.value)
		} else if (this is EmptyValue && other is EmptyValue) return true
		else if (this is DoubleValue && other is DoubleValue) {
			if (value == other.value) return true
		} else if (this is LongValue && other is LongValue) {
			if (value == other.value) return true
		} else if (this is StringValue && other is StringValue) {
			return value == other.value
		}

		return false
    }

    override fun hashCode(): Int {
        // Hashes only the runtime class, so equal values always share a hash.
        return javaClass.hashCode()
    }

    object EmptyValue : FeatureValue()
    data class BooleanValue (val value: Boolean) : FeatureValue()
    data class StringValue(val value: String) : FeatureValue()
    data class DoubleValue(val value: Double) : FeatureValue()
    data class LongValue(val value: Long) : FeatureValue()
    /**
     * Array properties would otherwise compare by reference, so byte contents are compared and
     * hashed instead; two instances holding [1, 2] are equal.
     */
    data class ByteArrayValue(val value: ByteArray) : FeatureValue() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ByteArrayValue

            if (!value.contentEquals(other.value)) return false

            return true
        }

        override fun hashCode(): Int {
            return value.contentHashCode()
        }
    }
}

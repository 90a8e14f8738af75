/*
 * Inclusive Char range, a CharProgression with step 1. isEmpty, equals and hashCode look only at
 * first and last, so all empty ranges are equal and hash to -1.
 */
package app.range

/**
 * A range of values of type `Char`.
 */
public class CharRange
        (start:Char, endInclusive:Char) : CharProgression(start, endInclusive, 1) {
    public fun isEmpty():kotlin.Boolean = first > last

    public override fun equals(other:kotlin.Any?):kotlin.Boolean {
        return other is app.range.CharRange && (isEmpty() && other.isEmpty() || first == other.first
                && last == other.last)
    }

    public override fun hashCode():kotlin.Int
    {
        return if (isEmpty())
        {
                -1
        }
        else
        {
                // For 'a'..'c': 31*97+99 = 3106.
                31 * first.toInt() + last.toInt()
        }
    }

    public override fun toString():kotlin.String {return "$first..$last"}

    public companion object
    {
        private val EMPTY:CharRange = app.range.CharRange('\u0001', '\u0000')
    }
}

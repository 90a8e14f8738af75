package app.range

import app.progression.ProgressionUtils

/**
 * A progression of values of type `Char`.
 */
public abstract class CharProgression(
    start: Char,
    endInclusive: Char,
    step: Int
) : Iterable<Char> {
    /**
     * Zero would never advance, and Int.MIN_VALUE cannot be negated within Int, so both are
     * rejected before any field is set.
     */
    init {
        if (step == 0) {
            throw IllegalArgumentException("Step must be non-zero.")
        }
        if (step == Integer.MIN_VALUE) {
            throw IllegalArgumentException(
                    "Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
        }
    }

    /**
     * The first element in the progression.
     */
    public val first: Char = start

    /**
     * The last element in the progression.
     */
    public val last: Char = ProgressionUtils.lastElement(
            start.toInt(), endInclusive.toInt(), step).toChar()

    /**
     * The step of the progression.
     */
    private val step: Int = step

    public override fun iterator(): CharIterator = CharProgressionIterator(first, last,
            step)

    public companion object
}

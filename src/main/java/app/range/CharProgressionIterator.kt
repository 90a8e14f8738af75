package app.range

/**
 * An iterator over a progression of values of type `Char`.
 * @property step the number by which the value is incremented on each step.
 */
class CharProgressionIterator(first: Char, last: Char, private val step: Int) :
        CharIterator() {
    private var hasNextElement:Boolean

    init {
        // An empty progression starts with no element, e.g. 'c' to 'a' with a positive step.
        this.hasNextElement = if (step > 0) first <= last else first >= last
    }

    private val finalElement = last.toInt()
    /**
     * When empty, nextValue equals finalElement, so the first nextChar throws at once.
     */
    private var nextValue = if (hasNextElement) first.toInt() else finalElement
    override fun hasNext(): Boolean = hasNextElement

    public override fun nextChar(): Char {
        val value = nextValue
        // Stopping relies on equality, so last must be exactly reachable from first in steps of
        // step.
        if (value == finalElement) {
            if (!hasNextElement) throw NoSuchElementException()
            hasNextElement = false
        }
        else {
            nextValue += step
        }
        return value.toChar()
    }
}

package compare

/** Compares two lists item by item by identity, so a list rebuilt from equal items is not the same. */
object ListDiff {
    fun areSame(first: List<*>?, second: List<*>): Boolean =
        first != null && first.size == second.size && first.indices.all { first[it] === second[it] }
}

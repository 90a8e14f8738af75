package state

/**
 * A value that is worked out again on every read of [state]; mappers return one so the mapping
 * runs only where the value is read.
 */
interface StateSource {
    val state: Any?
}

/** A source whose value is [block] run on each read. */
fun StateSource(block: () -> Any?): StateSource = object : StateSource {
    override val state: Any?
        get() = block()
}

/** A source whose value is [block] run on [holder] on each read. */
fun <S> StateSource(holder: S, block: (S) -> Any?): StateSource = object : StateSource {
    override val state: Any?
        get() = block(holder)
}

package state

/** A source whose value is [block] run with [source] as receiver on each read. */
class MapStateSource<S>(
    private val source: S,
    private val block: S.() -> Any?,
) : StateSource {
    override val state: Any?
        get() = source.block()
}

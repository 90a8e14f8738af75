package support

/** What RootCheckPolicy offers the screens and stores that ask for it. */
interface RootCheckSupport {
    fun markDone(): Unit

    fun isDone(): Boolean

    fun needsRootWarning(): Boolean
}

package app.rootcheck

/** Whether the root check has been done, and whether its warning is still due. */
interface RootCheckPreference {
    fun setDone(value: Boolean)
    fun isDone(): Boolean
    fun needsRootWarning(): Boolean
}

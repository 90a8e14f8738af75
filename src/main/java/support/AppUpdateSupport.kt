package support

/** What AppUpdatePolicy offers the screens and stores that ask for it. */
interface AppUpdateSupport {
    fun applyUpdate(): Unit

    fun hasUpdate(): Boolean
}

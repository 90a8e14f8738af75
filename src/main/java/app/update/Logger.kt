package app.update

/** Whether the running version must or may be updated, from the remote version flags. */
interface Logger {
    var isForceUpdate: Boolean
    var isSoftUpdate: Boolean
    fun checkVersion(version: String)
}

package app.update

/** Checks whether a newer app version is published, where the store offers that check. */
interface UpdateAppSupport {
    fun isAvailable(): Boolean
    fun check()
}

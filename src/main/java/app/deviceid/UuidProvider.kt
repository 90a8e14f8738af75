package app.deviceid

/** Gives the device uuid that the app sends with its requests. */
interface UuidProvider {
    fun get(): String
}

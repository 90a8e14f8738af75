package app.policy

/** Checks the store for a newer version and starts the update of the given kind. */
interface UpdatePolicy {
    fun checkForUpdate(type: CacheLevel)
}

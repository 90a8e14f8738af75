package app.policy

/** Starts the store's update flow of the given kind (nothing, a soft or a hard update). */
interface CachePolicy {
    fun apply(type: CacheLevel)
}

/*
 * Declares suspend sync steps over entries of type T.
 */
package app.card4

interface BaseRepository<T> {

    suspend fun prepareSync()
    suspend fun validateState(): String?
    suspend fun resolveConflicts() {
        prepareSync()
        finishSync()
    }
    suspend fun applyLocal()
    suspend fun applyRemote(entry: T)
    suspend fun finishSync()
    suspend fun retryFailed(entry: T)
    suspend fun acknowledge(entry: T)
}

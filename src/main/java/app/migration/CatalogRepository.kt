package app.migration

import app.error.WrappedThrowable

/** The stored catalog: checked against the server, cleared, and its title. */
interface CatalogRepository {
    suspend fun syncCatalog(force: Boolean, callback: (WrappedThrowable) -> Unit)
    fun clear()
    fun getTitle(): String
}
